/*
 * Builds the opinion request from a NewOpinion. The OS version, device brand, manufacturer, model
 * and app version go into one multi-line text. The message gets a fixed topic header in front,
 * kind is fixed at 2, and action history is left empty.
 */
package app.mapper

import jp.cyrinix.code.api.request.opinion.OpinionRequestOpinion
import jp.cyrinix.code.model.opinion.NewOpinion

object OpinionRequestMapper {
    fun toRequest(opinion: NewOpinion): OpinionRequestOpinion {
        return OpinionRequestOpinion(
                actionHistory = "",
                deviceInformation = String.format(
                        "OS: Android %s\nModel: %s, %s, %s\nVersion: %s\n",
                        opinion.osVersion,
                        opinion.deviceInformation.brand,
                        opinion.deviceInformation.manufacturer,
                        opinion.deviceInformation.model,
                        opinion.appVersion
                ),
                kind = 2,
                message = "Topic: 要望\n\n" + opinion.message
        )
    }
}

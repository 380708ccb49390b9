/*
 * Builds an opinion request from an Inquiry, laying out the report body and device details as
 * plain text.
 */
package app.mapper

import jp.cyrinix.code.api.request.opinion.OpinionRequestOpinion
import jp.cyrinix.code.model.opinion.Inquiry

object OpinionMapper {
    /**
     * The message holds the topic, then the zero-padded date (year 7, month 3, day 5 gives
     * 0007年03月05日), then the matter and the detail text, each under its own ■ heading.
     * deviceInformation lists the OS version, the brand, manufacturer and model, and the app
     * version on separate lines. actionHistory is sent empty and kind is fixed at 1.
     */
    fun toOpinionRequest(inquiry: Inquiry) =
            OpinionRequestOpinion(
                    actionHistory = "",
                    message = "Topic: ${inquiry.topic}\n\n" +
                            "■発生日時\n" +
                            "%04d年%02d月%02d日\n\n".format(inquiry.date.year, inquiry.date.monthValue, inquiry.date.dayOfMonth) +
                            "■該当スタンプ/クエスト/ラッキーエッグ\n" +
                            "${inquiry.matter}\n\n" +
                            "■エラー/お問い合わせ内容詳細\n" +
                            "${inquiry.message}",
                    deviceInformation =
                            "OS: Android ${inquiry.osVersion}\n" +
                            "Model: " +
                                "${inquiry.deviceInformation.brand}, " +
                                "${inquiry.deviceInformation.manufacturer}, " +
                                "${inquiry.deviceInformation.model}\n" +
                                "Version: ${inquiry.appVersion}\n",
                    kind = 1
            )
}

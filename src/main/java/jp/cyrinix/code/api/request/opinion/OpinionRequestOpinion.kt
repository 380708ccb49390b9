/*
 * Holds action history, device information, a numeric kind and a message.
 */
package jp.cyrinix.code.api.request.opinion

data class OpinionRequestOpinion(
    val actionHistory: String,
    val deviceInformation: String,
    val kind: Int,
    val message: String
)

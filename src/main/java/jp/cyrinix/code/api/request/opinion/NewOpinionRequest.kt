/*
 * Wraps one OpinionRequestOpinion under an opinion field as the request.
 */
package jp.cyrinix.code.api.request.opinion

data class NewOpinionRequest(
    val opinion: OpinionRequestOpinion
)

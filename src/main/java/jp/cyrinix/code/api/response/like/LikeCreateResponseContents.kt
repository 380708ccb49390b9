/*
 * Carries a single Long id, the only field nested in LikeCreateResponse.
 */
package jp.cyrinix.code.api.response.like

data class LikeCreateResponseContents(
    val id: Long
)

/*
 * Wraps one contents object, which holds only an id.
 */
package jp.cyrinix.code.api.response.like

data class LikeCreateResponse(
    val contents: LikeCreateResponseContents
)

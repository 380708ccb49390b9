/*
 * Immutable value pairing an unconfirmed flag with an integer count, compared field by field.
 */
package jp.cyrinix.code.api.response.review

data class ReviewStatusResponseLike(
    val unconfirmed: Boolean,
    val unconfirmedCount: Int
)

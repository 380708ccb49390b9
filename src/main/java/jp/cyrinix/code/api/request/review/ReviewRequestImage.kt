/*
 * One image entry in a review, with a public flag, a url string and an integer kind.
 */
package jp.cyrinix.code.api.request.review

data class ReviewRequestImage (
    val public: Boolean,
    val url: String,
    val kind: Int
)

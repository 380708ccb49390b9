/*
 * Immutable data holder for an id, an integer kind and a public flag.
 */
package jp.cyrinix.code.api.request.review

data class ReviewImageUpdateRequest (
    val id: Long,
    val kind: Int,
    val public: Boolean
)

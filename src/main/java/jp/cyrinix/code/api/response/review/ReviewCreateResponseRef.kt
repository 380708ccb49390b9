/*
 * Wraps a single Long id; equality compares that id by value.
 */
package jp.cyrinix.code.api.response.review

data class ReviewCreateResponseRef(
    val id: Long,
)

/*
 * Wraps a single Long id and is nested in ReviewRequestItem as its commodity.
 */
package jp.cyrinix.code.api.request.review

data class ReviewRequestCommodity (
    val id: Long
)

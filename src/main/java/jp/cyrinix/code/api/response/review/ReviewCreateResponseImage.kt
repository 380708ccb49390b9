/*
 * Holds one image's ref, whose only field is a Long id.
 */
package jp.cyrinix.code.api.response.review

data class ReviewCreateResponseImage(
    val ref: ReviewCreateResponseRef,
)

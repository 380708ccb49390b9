/*
 * Wraps three ApiService review calls: creation returns its response, while the image-reference
 * delete and update return nothing. Each call catches any failure and rethrows what the inherited
 * mapException builds from it.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.request.review.ReviewImageUpdateRequest
import jp.cyrinix.code.api.request.review.ReviewRequest
import jp.cyrinix.code.api.response.review.ReviewCreateResponse

class ReviewRemoteDataStoreImpl(
    private val service: ApiService
) : ReviewApi, ExceptionMapper {

    override suspend fun createReview(request: ReviewRequest): ReviewCreateResponse =
        runCatching { service.createReview(request) }
            .getOrElse { throw mapException(it) }

    /**
     * Forwards the id to ApiService's deleteReviewImageRefs and drops the call's result.
     */
    override suspend fun deleteReview(id: Long) {
        runCatching { service.deleteReviewImageRefs(id) }
            .getOrElse { throw mapException(it) }
    }

    override suspend fun updateReviewImage(request: ReviewImageUpdateRequest) {
        runCatching { service.updateReviewImageRefs(request) }
            .getOrElse { throw mapException(it) }
    }
}

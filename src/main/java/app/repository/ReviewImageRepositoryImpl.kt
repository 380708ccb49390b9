/*
 * Builds requests for the remote review service to add, update and delete review images and to
 * submit scored past reviews. It also reads a directory value from the local store and clears its
 * stored credentials. Image uploads and past reviews both go through createReview and differ only
 * in which of comment, score and image list is filled.
 */
package app.repository

import app.data.local.CredentialStore
import data.remote.ReviewApi
import java.io.IOException
import jp.cyrinix.code.api.request.review.ReviewImageUpdateRequest
import jp.cyrinix.code.api.request.review.ReviewRequest
import jp.cyrinix.code.api.request.review.ReviewRequestCommodity
import jp.cyrinix.code.api.request.review.ReviewRequestImage
import jp.cyrinix.code.api.request.review.ReviewRequestItem
import jp.cyrinix.code.api.request.review.ReviewRequestReview
import jp.cyrinix.code.model.pridemex.ReviewImage

class ReviewImageRepositoryImpl(
    private val imageFileLocalDataStore: CredentialStore,
    private val remoteRemoteDataStore: ReviewApi,
) : PrideMexReviewRepository {
    // Returns the id of the first image of the latest image review, or 0 if there is none.
    @Throws(IOException::class)
    override suspend fun uploadReviewImage(
        itemId: Long,
        commodityId: Long,
        image: ReviewImage,
    ): Long {
        // The review part sends no comment and no score, only a one-element image list carrying
        // the visibility flag, URL and kind code.
        val request =
            ReviewRequest(
                ReviewRequestItem(
                    itemId,
                    ReviewRequestCommodity(commodityId),
                ),
                ReviewRequestReview(
                    null,
                    null,
                    listOf(
                        ReviewRequestImage(
                            image.isPublic,
                            image.url,
                            image.kind.kind,
                        ),
                    ),
                ),
            )
        val response = remoteRemoteDataStore.createReview(request)
        val review = response.contents.latestReview
        // This takes the first image of the first image review; an empty list at either level, or
        // a null images list, falls through to the 0 result.
        val reviewImage = review.allImageReviews.firstOrNull()?.images?.firstOrNull()

        return reviewImage?.ref?.id ?: 0
    }

    @Throws(IOException::class)
    override suspend fun deleteReviewImage(id: Long) {
        remoteRemoteDataStore.deleteReview(id)
    }

    /**
     * Returns the local store's password value as the directory string.
     */
    override fun getReviewImageDirectory(): String = imageFileLocalDataStore.password

    @Throws(IOException::class)
    override suspend fun saveReviewImage(image: ReviewImage) {
        // Only the id, kind code and visibility are sent, so the image URL is not part of this
        // update.
        remoteRemoteDataStore.updateReviewImage(
            ReviewImageUpdateRequest(
                image.id,
                image.kind.kind,
                image.isPublic,
            ),
        )
    }

    @Throws(IOException::class)
    override suspend fun submitPastReview(
        commodityId: Long,
        itemId: Long,
        score: Double,
        comment: String,
    ) {
        // An empty comment is sent as null, no image list is attached, and the response is
        // discarded.
        remoteRemoteDataStore.createReview(
            ReviewRequest(
                ReviewRequestItem(itemId, ReviewRequestCommodity(commodityId)),
                ReviewRequestReview(
                    if (comment.isEmpty()) null else comment,
                    score,
                    null,
                ),
            ),
        )
    }

    override suspend fun clearPastReviews() {
        imageFileLocalDataStore.clearCredentials()
    }
}

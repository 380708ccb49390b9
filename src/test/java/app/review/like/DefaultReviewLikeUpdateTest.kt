/*
 * Checks toggleLike's map update. With no likeId, it adds the review as liked with count 2 + 1 = 3
 * and keeps the other entries. With a likeId and count 0, it records the review as unliked with
 * count 0, not -1.
 */
package app.review.like

import jp.cyrinix.code.model.review.ProcessingLike
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultReviewLikeUpdateTest {

    private val update = DefaultReviewLikeUpdate()

    @Test
    fun likingCountsUpAndUnlikingNeverGoesBelowZero() {
        val earlier = mapOf(9L to ProcessingLike(true, 4))

        val liked = update.toggleLike(reviewId = 1, likeId = null, count = 2, processingLike = earlier)
        assertEquals(mapOf(9L to ProcessingLike(true, 4), 1L to ProcessingLike(true, 3)), liked)

        val unliked = update.toggleLike(reviewId = 1, likeId = 77, count = 0, processingLike = liked)
        assertEquals(ProcessingLike(false, 0), unliked[1L])
    }
}

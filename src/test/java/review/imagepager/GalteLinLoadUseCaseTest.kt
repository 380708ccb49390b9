/*
 * Checks GalteLinLoadUseCase over reviews for product 77 written into ReviewRepository, two of the
 * PACKAGE kind and two of the REVIEW kind. For PACKAGE the pager gets every review of the kind,
 * and the index of a chosen id not among them is -1. For REVIEW it gets only the chosen review at
 * index 0, or an empty list when that id is missing.
 */
package review.imagepager

import app.data.local.ReviewRepository
import app.db.entity.LocalUserReview
import java.util.Date
import jp.cyrinix.code.model.review.ReviewKind
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The image pager pages through package and in-use photos, but shows only the chosen review of other kinds. */
@RunWith(RobolectricTestRunner::class)
class GalteLinLoadUseCaseTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Builds a review whose first two fields both take serverId, tied to product 77, so ids in the
     * assertions match the numbers passed here.
     */
    private fun review(serverId: Long, kind: ReviewKind) = LocalUserReview(
        serverId, serverId, false, 77L, "c$serverId", 0, null, 40, 2, 1, 3.0, "u$serverId", kind, Date(0),
    )

    @Test
    fun packagePagesAllReviewsAndOtherKindsOnlyTheChosenOne() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<ReviewRepository>().appendReviews(77L, listOf(review(5, ReviewKind.PACKAGE), review(7, ReviewKind.PACKAGE)), ReviewKind.PACKAGE)
        koin.get<ReviewRepository>().appendReviews(77L, listOf(review(8, ReviewKind.REVIEW), review(9, ReviewKind.REVIEW)), ReviewKind.REVIEW)
        val useCase = koin.get<GalteLinLoadUseCase>()

        // The id 99 is not among the package reviews, yet both are still returned and the index is
        // -1.
        val missing = useCase.execute(77L, ReviewKind.PACKAGE, 99L).first()
        assertEquals(2, missing.reviews.size)
        assertEquals(-1, missing.index)

        val chosen = useCase.execute(77L, ReviewKind.REVIEW, 9L).first()
        // Only review 9 is returned, placed at index 0, though review 8 of the same kind exists.
        assertEquals(listOf(9L), chosen.reviews.map { it.id })
        assertEquals(0, chosen.index)

        val none = useCase.execute(77L, ReviewKind.REVIEW, 99L).first()
        // An id with no REVIEW-kind match gives an empty list rather than the other reviews of
        // that kind.
        assertEquals(0, none.reviews.size)
    }
}

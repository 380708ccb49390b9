/*
 * Checks what ReviewEditV2OnSubmitUseCaseImpl sends on submit. Each of its six collaborators is a
 * reflection proxy that logs the method name and arguments into calls, and the tests assert on
 * those logged arguments. A Beginner's first review earns 2 coins, and an edit by a Commentator
 * earns none.
 */
package app.review

import analytics.Analytics
import app.repository.BadgeCountRepository
import app.repository.PrideMexReviewRepository
import app.repository.ReviewRepository
import app.repository.ReviewRepository2
import app.repository.ShardRepository
import java.lang.reflect.Proxy
import jp.cyrinix.code.model.reviewedit.ReviewEditCommentData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ReviewEditV2OnSubmitUseCaseImplTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            calls += m.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            Unit
        } as T

    private val useCase = ReviewEditV2OnSubmitUseCaseImpl(
        fake<PrideMexReviewRepository>(), fake<BadgeCountRepository>(), fake<ReviewRepository>(),
        fake<ShardRepository>(), fake<ReviewRepository2>(), fake<Analytics>(),
    )

    /**
     * Fails unless exactly one call of that name was logged across all the proxies.
     */
    private fun args(name: String) = calls.single { it.first == name }.second

    @Test
    fun aFirstReviewWithTextIsSentAsHalfTheRatingPublishedAndEarnsTwoCoins() = runBlocking {
        val beginner = ReviewEditCommentData.Beginner(5, 6, "", "Maker", "Tea", "4900000000000", 0)

        val result = useCase.sendReviewEdit(7, "  tasty \n", beginner)

        assertEquals(2, result.coin)
        // The rating 7 is halved to 3.5, and the comment is trimmed of spaces and the newline. The
        // Int ids 5 and 6 arrive as Long.
        assertEquals(listOf<Any?>(5L, 6L, 3.5, "tasty"), args("submitPastReview"))
        assertEquals(listOf<Any?>(5L, 3.5, "tasty", true), args("updateReview"))
        assertEquals(listOf<Any?>(5L), args("deleteReview"))
    }

    @Test
    fun anUpdatedCommentEarnsNoCoinAndStaysUnpublished() = runBlocking {
        val commentator = ReviewEditCommentData.Commentator(5, 6, "", "Maker", "Tea", "4900000000000", 6, "old")

        val result = useCase.sendReviewEdit(8, "new words", commentator)

        assertNull(result.coin)
        assertEquals(listOf<Any?>(5L, 4.0, "new words", false), args("updateReview"))
    }
}

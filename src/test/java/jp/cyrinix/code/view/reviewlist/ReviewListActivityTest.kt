package jp.cyrinix.code.view.reviewlist

import app.review.mvi.ReviewEffect
import app.review.mvi.ReviewListItem
import app.review.mvi.ReviewScreenEvent
import app.review.mvi.ScreenViewModel
import java.util.Date
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditData
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditParamsData
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import reviewlist.createContract
import stubs.server.Earned

/** The review list, opened as commodity detail opens it: the commodity's reviews from the server, and a like sent for one. */
@RunWith(RobolectricTestRunner::class)
class ReviewListActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private val commodity = ReviewCommodity(
        1003, "すっきり緑茶 500ml", "Maker", "4900000000003", 4.0, 3, 3, 1, 1, null, "", "", 77L, null,
    )

    @Test
    fun showsTheReviewsAndLikesOne() {
        ServerApp.start()
        ServerApp.signIn("p07p-list-" + System.nanoTime())
        for (i in 1..3) Earned.photoReview(1003, "list review $i", "https://img.invalid/l$i.jpg", 1)
        val intent = createContract().createIntent(RuntimeEnvironment.getApplication(), ReviewListCallParam.ReviewReadOnly(commodity))
        val activity = Robolectric.buildActivity(ReviewListActivity::class.java, intent).setup().get()
        assertNotNull(activity.nodeWithText("Reviews"))
        // Lazy rows carry no semantics under Robolectric here: the screen's own view model holds them.
        val viewModel = (ReviewListActivity::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(activity) as Lazy<*>).value as ScreenViewModel
        val reviews = waitFor { viewModel.state.value!!.items.filterIsInstance<ReviewListItem.UserReviewItem>().takeIf { it.size == 3 } }
        assertEquals(setOf("list review 1", "list review 2", "list review 3"), reviews.map { it.userReview.comment }.toSet())
        assertEquals("東京都", reviews.first().prefecture)

        // The row's like button sends this event.
        val first = reviews.first().userReview
        viewModel.sendEvent(ReviewScreenEvent.OnClickGoodButton(first.id, first.likeId, first.likes, viewModel.state.value!!.processingLike))
        waitFor { (Earned.likes(first.id) == 1).takeIf { it } }
    }

    private fun <T> waitFor(read: () -> T?): T {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            read()?.let { return it }
            Thread.sleep(10)
        }
        return read()!!
    }

    @Test
    fun editingTheOwnReviewHandsOnItsScoreAndComment() {
        ServerApp.start()
        ServerApp.signIn("p07p-edit-" + System.nanoTime())
        val viewModel = GlobalContext.get().get<ScreenViewModel>()
        // The rating bar's 3.5 stars are score 7 on the edit screen's ten steps.
        viewModel.sendEvent(
            ReviewScreenEvent.OnClickEditMyReviewButton(ReviewListReviewEditData.EditableV2(commodity, 77L), 3.5, "Good tea", Date(0))
        )
        ShadowLooper.idleMainLooper()
        val effect = runBlocking { viewModel.effects.first() } as ReviewEffect.CallReviewEdit
        val params = effect.params as ReviewListReviewEditParamsData.Update
        assertEquals(7, params.score)
        assertEquals("Good tea", params.comment)
        assertEquals(77L, params.itemId)
    }
}

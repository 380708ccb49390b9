package jp.cyrinix.code.view.reviewlist

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.repository.ReviewRepository
import app.review.mvi.ReviewEffect
import app.review.mvi.ReviewScreenEvent
import app.review.mvi.ScreenViewModel
import java.util.Date
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.ReviewKind
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditData
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditParamsData
import jp.cyrinix.code.view.allNodes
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import reviewlist.createContract
import stubs.server.Earned

/** The review list, opened as commodity detail opens it: the commodity's reviews from the server, and a like sent for one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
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
        for (i in 1..3) assertNotNull(activity.nodeWithText("list review $i"))
        assertNotNull(activity.nodeWithText("30 years old / Female / 東京都"))

        // The newest review comes first; its like button is the first toggle of the list.
        val first = runBlocking { GlobalContext.get().get<ReviewRepository>().observeReviews(1003, ReviewKind.REVIEW).first() }.first()
        assertEquals("list review 3", first.comment)
        val like = activity.allNodes().first { it.config.contains(SemanticsProperties.ToggleableState) }
        like.config[SemanticsActions.OnClick].action!!.invoke()
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (Earned.likes(first.id) == 1) break
            Thread.sleep(10)
        }
        assertEquals(1, Earned.likes(first.id))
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

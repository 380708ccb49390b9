/*
 * Runs the review list screen under Robolectric against a local test server, and also runs its
 * view model alone. The first test seeds three photo reviews and a liked review by the signed-in
 * user, then reaches the list through startup, home and commodity detail. It reads the screen's
 * view model and ad pool out of their lazy delegate fields by reflection, taps the like toggles
 * from top to bottom, checks the server's like counts and clicks the native ad slot. The second
 * test sends the edit event to the view model from Koin and reads the CallReviewEdit effect it
 * emits. Every wait goes through waitFor, which idles the main looper and sleeps between reads.
 */
package jp.cyrinix.code.view.reviewlist

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.commodityinfo.NativeAdPool
import nativead.NativeAdViewIds
import app.review.mvi.ReviewEffect
import app.review.mvi.ReviewListItem
import app.review.mvi.ReviewScreenEvent
import app.review.mvi.ScreenViewModel
import java.util.Date
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditData
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditParamsData
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2Activity
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.layOut
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.touch
import androidx.compose.ui.semantics.SemanticsProperties
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import reviewlist.createContract
import stubs.server.Earned

/** The review list, opened from commodity detail: the commodity's reviews from the server, likes sent by their buttons, and the native ad slot. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ReviewListActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Only the edit test uses this; 77L is set in the commodity and in the edit data, and the
     * update must carry 77 as its item id.
     */
    private val commodity = ReviewCommodity(
        1003, "すっきり緑茶 500ml", "Maker", "4900000000003", 4.0, 3, 3, 1, 1, null, "", "", 77L, null,
    )

    @Test
    fun showsTheReviewsAndLikesOne() {
        ServerApp.start()
        val token = ServerApp.signIn("list-" + System.nanoTime())
        // Three reviews by other users for commodity 1003, each with a comment and an image link.
        for (i in 1..3) Earned.photoReview(1003, "list review $i", "https://img.invalid/l$i.jpg", 1)
        // The user's own review, with a comment (so it shows its like button), which another user liked.
        Earned.likedReview(token, 1003, "my own words", 4.0)
        // Commodity detail, opened from its link through home, opens the list of its reviews.
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://any.example/?type=review_detail&commodity_id=1003"))
            .setClassName(app, StartupActivity::class.java.name)
        val startup = Robolectric.buildActivity(StartupActivity::class.java, link).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().get()
        val detail = Robolectric.buildActivity(CommodityInfoV2Activity::class.java, nextStarted(home).setClass(app, CommodityInfoV2Activity::class.java)).setup().get()
        // waitFor returns the review commodity once the detail's state holds it, so the list is
        // only called after loading has finished.
        detail.callReviewList(waitFor { detail.viewModel.state.value?.reviewCommodity }, null)
        val intent = nextStarted(detail)
        // The read-only parameter must hold exactly the commodity the detail has loaded.
        assertEquals(ReviewListCallParam.ReviewReadOnly(detail.viewModel.state.value!!.reviewCommodity!!), intent.getParcelableExtra<ReviewListCallParam>("callParam"))
        val activity = Robolectric.buildActivity(ReviewListActivity::class.java, intent.setClass(app, ReviewListActivity::class.java)).setup().get()
        assertNotNull(activity.nodeWithText("Reviews"))
        // Kotlin keeps a by-lazy property in a field named with a $delegate suffix; reading that
        // field's Lazy value gives the same view model instance the screen uses.
        val viewModel = (ReviewListActivity::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(activity) as Lazy<*>).value as ScreenViewModel
        // Waits until at least four user review rows are in the state: the three seeded ones plus
        // the user's own.
        val reviews = waitFor { viewModel.state.value!!.items.filterIsInstance<ReviewListItem.UserReviewItem>().takeIf { it.size >= 4 } }
        assertTrue(reviews.map { it.userReview.comment }.containsAll(listOf("list review 1", "list review 2", "list review 3")))
        assertEquals("東京都", reviews[1].prefecture)

        // The rows' like buttons, from the top: the user's own review first, then another user's.
        activity.layOut()
        // A lambda, so the nodes are looked up again after every touch; the test takes nodes with
        // a ToggleableState as the like buttons and orders them by their top edge.
        val likes = { activity.allNodes().filter { it.config.contains(SemanticsProperties.ToggleableState) }.sortedBy { it.boundsInWindow.top } }
        val (mine, other) = reviews[0].userReview to reviews[1].userReview
        assertTrue(mine.myReview)
        activity.touch(likes()[0])
        // The own review already has another user's like, so this touch should bring its count on
        // the server to 2.
        waitFor { (Earned.likes(mine.id) == 2).takeIf { it } }
        activity.touch(likes()[1])
        waitFor { (Earned.likes(other.id) == 1).takeIf { it } }
        assertFalse(activity.isFinishing)

        // The native ad slot: the ad stand-in has no fill, so the slot offers the reward contents.
        val ads = (ReviewListActivity::class.java.getDeclaredField("adService\$delegate")
            .apply { isAccessible = true }.get(activity) as Lazy<*>).value as NativeAdPool
        // createView is given slot index 0 and an image link; its click view must be visible even
        // though no ad fills it.
        val slot = ads.createView(activity, 0, "https://img.invalid/ad.png")!!
        val click = slot.findViewById<View>(NativeAdViewIds.clickId)!!
        assertEquals(View.VISIBLE, click.visibility)
        click.performClick()
        // The stand-in's reward is shown, so the slot opens the gacha's link through home.
        assertEquals("jp.cyrinix.code.view.home.NewHomeActivityAlias", nextStarted(activity).component?.className)
    }

    private fun nextStarted(activity: Activity): Intent =
        waitFor { shadowOf(activity).nextStartedActivity }

    /**
     * Reads up to 500 times, idling the main looper and sleeping 10ms between reads, and returns
     * the first non-null value; after that, one last read goes through !!, which throws
     * NullPointerException and fails the test if it is still null.
     */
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
        ServerApp.signIn("edit-" + System.nanoTime())
        // The view model comes straight from Koin, so no activity is built in this test.
        val viewModel = GlobalContext.get().get<ScreenViewModel>()
        // The rating bar's 3.5 stars are score 7 on the edit screen's ten steps.
        viewModel.sendEvent(
            ReviewScreenEvent.OnClickEditMyReviewButton(ReviewListReviewEditData.EditableV2(commodity, 77L), 3.5, "Good tea", Date(0))
        )
        ShadowLooper.idleMainLooper()
        // first() suspends until the effect flow emits, so the looper is idled before it to let
        // the event be handled; the cast fails the test if some other effect comes first.
        val effect = runBlocking { viewModel.effects.first() } as ReviewEffect.CallReviewEdit
        val params = effect.params as ReviewListReviewEditParamsData.Update
        assertEquals(7, params.score)
        assertEquals("Good tea", params.comment)
        assertEquals(77L, params.itemId)
    }
}

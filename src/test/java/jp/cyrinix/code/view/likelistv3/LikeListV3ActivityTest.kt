/*
 * Follows the route into the like list. Home, opened with the PurchaseList deep link, starts the
 * past purchases. Their likes-from-someone event starts the like-list alias, and that intent is
 * rebuilt to open the like list itself. The test then sends OnLoad for the YOU_GOT tab to the view
 * model taken from Koin, waits for SUCCESS, checks the single liked review, and checks that a row
 * click emits the commodity effect. WorkManager is set up with a synchronous executor before any
 * activity is built.
 */
package jp.cyrinix.code.view.likelistv3

import jp.cyrinix.code.view.nextStarted
import android.app.Activity
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.likelist2.CommodityAction
import app.listitem2.createHomeIntent
import app.solvolin.PrideMexListV2Event
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.home.NewHomeCallParam
import jp.cyrinix.code.view.meldato.PrideMexListV2Activity
import app.likelist2.LikeListState
import app.likelist2.LikeListV3ViewModel
import app.likelist2.ListEvent
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import liketab.LikeListTab
import network.ServerApp
import solvolin.PrideMexListV2ViewModel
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
import stubs.server.Earned

/** The like list, opened from the past purchases, opens on its tabs; its first tab loads the user's review that someone liked, and a row opens the commodity. */
@RunWith(RobolectricTestRunner::class)
class LikeListV3ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun receivedTabLoadsTheLikedReview() {
        ServerApp.start()
        val token = ServerApp.signIn("like-" + System.nanoTime())
        // Seeds one review by this user on commodity 1003, which another user has liked, with the
        // comment the row must show.
        Earned.likedReview(token, 1003, "Crisp and light", 4.0)
        // The past purchases, opened by home's purchase-list link, open the like list from their
        // likes-from-someone row.
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val home = Robolectric.buildActivity(NewHomeActivity::class.java,
            createHomeIntent(app, NewHomeCallParam.ViaDeepLink(DeepLink.PurchaseList)).setClass(app, NewHomeActivity::class.java)).setup().get()
        // setClass points each started intent at the concrete class, so that Robolectric builds
        // that activity from it.
        val past = Robolectric.buildActivity(PrideMexListV2Activity::class.java, nextStarted(home).setClass(app, PrideMexListV2Activity::class.java)).setup().get()
        (PrideMexListV2Activity::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
            .get(past) as Lazy<PrideMexListV2ViewModel>).value.dispatch(PrideMexListV2Event.OnClickLikesFromSomeone)
        // The event is dispatched on the past purchases' view model, read by reflection from its
        // private lazy delegate. The intent it started must name the like-list alias.
        val opened = nextStarted(past)
        assertEquals(LikeListV3ActivityAlias::class.java.name, opened.component?.className)
        // The alias intent is pointed at LikeListV3Activity, because Robolectric builds the class
        // it is given.
        val activity = Robolectric.buildActivity(LikeListV3Activity::class.java, opened.setClass(app, LikeListV3Activity::class.java)).setup().get()
        assertNotNull(activity.nodeWithText("Sent"))

        // The view model is taken from Koin's global container, and page 0 of YOU_GOT is requested
        // explicitly.
        val viewModel = GlobalContext.get().get<LikeListV3ViewModel>()
        viewModel.sendEvent(ListEvent.OnLoad(LikeListTab.YOU_GOT, 0))
        var state: LikeListState? = null
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            state = viewModel.state.value
            if (state?.youGot?.pagingState == CodePagingState.SUCCESS) break
            Thread.sleep(10)
        }
        val like = state!!.youGot.likes.single()
        // The name comes from the server's data for commodity 1003, since the seed call passes no
        // name.
        assertEquals("すっきり緑茶 500ml", like.commodityName)
        assertEquals("Crisp and light", like.comment)

        viewModel.sendEvent(ListEvent.OnListItemClick(like.commodityId))
        ShadowLooper.idleMainLooper()
        // first() suspends until an effect arrives, so a click that emits nothing makes this wait
        // instead of fail.
        assertEquals(CommodityAction.CallCommodityInfo(1003), runBlocking { viewModel.effects.first() })
    }
}

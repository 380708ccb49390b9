/*
 * Drives the point hub and point history against the stub server, then checks the history view
 * model's state and the screens its rows open. The test seeds the account through Earned,
 * refreshes badge counts and clears shards through Koin, and builds the hub. It then follows the
 * hub's started intent into PointHistoryActivity, using waitFor wherever a load runs
 * asynchronously. Koin is stopped after the test so its global context does not carry into the
 * next one.
 */
package jp.cyrinix.code.view.pointhistory

import jp.cyrinix.code.view.nextStarted
import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.pointhistory.BaseViewModel
import app.pointhistory.PointHistoryItem
import app.repository.BadgeCountRepository
import app.repository.ShardRepository
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.handlepoint.HandlePointActivity
import jp.cyrinix.code.view.handlepoint.HandlePointCallParam
import jp.cyrinix.code.view.ixvotra.IxvoTraActivityAlias
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.rejectedpointdetail.ElraTorDetailActivityAlias
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Earned

/** The point hub opens point history: the balances and the server's point log by date; a gift-card row opens its detail, a rejected row the rejected-point detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PointHistoryActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun pointHistoryFromHubShowsLogAndOpensDetails() {
        ServerApp.start()
        val token = ServerApp.signIn("history-" + System.nanoTime())
        // The balance is the 2500 earned minus the 500-point gift card, which gives the 2000 the
        // hub shows; the 1501 rejected points do not count, and their log entry's value is 0.
        Earned.points(token, 2500)
        val rejected = Earned.rejected(token, 1501)
        val gift = Earned.giftCard(token, "H15GIFTCODE00001", 500)
        runBlocking {
            GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts()
            GlobalContext.get().get<ShardRepository>().clearShards()
        }
        val app = RuntimeEnvironment.getApplication()
        val hub = Robolectric.buildActivity(HandlePointActivity::class.java, Intent(app, HandlePointActivity::class.java).putExtra("callParam", HandlePointCallParam.Normal)).setup().get()
        // The hub loads its balance asynchronously, so the test polls until the 2000 text appears
        // before clicking it.
        waitFor(hub) { hub.nodeWithText("2000") != null }
        hub.nodeWithText("2000")!!.click()
        val historyIntent = nextStarted(hub)
        assertEquals(PointHistoryActivityAlias::class.java.name, historyIntent.component!!.className)

        // The started intent names the alias class, so setClass retargets it at
        // PointHistoryActivity, keeping its extras, before the activity is built.
        val history = Robolectric.buildActivity(PointHistoryActivity::class.java, historyIntent.setClass(app, PointHistoryActivity::class.java))
            .setup().get()
        val viewModel = history.getViewModel<BaseViewModel>()
        // Waits for both the paged load to succeed and the approved balance to read 2000, since
        // the state is then read only once.
        waitFor(history) { viewModel.state.value?.pagingState == CodePagingState.SUCCESS && viewModel.state.value?.approvedPoint == 2000 }
        val state = viewModel.state.value!!
        // The newest logs come first: the gift-card exchange, then the rejection. The earned log's
        // id is not captured, so only the first two ids are compared.
        assertEquals(listOf(gift, rejected), state.pointLogs.map { it.id }.take(2))
        assertEquals(listOf(-500, 0, 2500), state.pointLogs.map { it.value })
        val rows = state.items.filterIsInstance<PointHistoryItem.PointLogRow>().map { it.clickType }
        // The earned row has no click type, so only the gift-card and rejected rows open a detail.
        assertEquals(listOf(PointHistoryItem.PointLogRow.ClickType.AMAZON, PointHistoryItem.PointLogRow.ClickType.REJECTED, null), rows)
        assertEquals(1, state.items.count { it is PointHistoryItem.DateHeader })

        history.nodeWithText("Check the gift card number")!!.click()
        val giftDetail = nextStarted(history)
        assertEquals(IxvoTraActivityAlias::class.java.name, giftDetail.component!!.className)
        history.nodeWithText("Rejected")!!.click()
        val rejectedDetail = nextStarted(history)
        assertEquals(ElraTorDetailActivityAlias::class.java.name, rejectedDetail.component!!.className)
    }

    /**
     * Drains the main looper and checks done up to 200 times, 25 ms apart. On timeout it returns
     * quietly, and the assertions that follow then fail.
     */
    private fun waitFor(activity: Activity, done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }
}

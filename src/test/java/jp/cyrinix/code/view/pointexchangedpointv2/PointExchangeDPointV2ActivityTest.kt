/*
 * Drives the carrier point exchange screen from the point hub against a locally started server,
 * with points credited and an account linked. The hub's action starts an alias intent, which is
 * rebuilt as the real activity. The test waits for balance and history to load, presses the plus
 * control through its semantics action, and clicks Exchange, which moves the view model to a
 * confirmation state holding the chosen amount. The positive confirmation is then sent as an
 * event, and the server's balance and the newest history entry are checked. plus and waitFor work
 * on the Compose semantics tree and the main looper.
 */
package jp.cyrinix.code.view.pointexchangedpointv2

import jp.cyrinix.code.view.nextStarted
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.repository.BadgeCountRepository
import app.repository.ProfileRepository2
import app.repository.SubscriptionRepository
import app.repository.ShardRepository
import app.torrovo.HandlePointAction
import app.torrovo.HandlePointViewModel
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.clickable
import jp.cyrinix.code.view.handlepoint.HandlePointActivity
import jp.cyrinix.code.view.handlepoint.HandlePointCallParam
import jp.cyrinix.code.view.isDisabled
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import pointexchange.BaseViewModel
import pointexchange.PointHistoryEvent
import pointexchange.PointHistoryState.ExchangeStatus
import stubs.server.Earned
import stubs.server.balance
import stubs.server.smsAuthenticated
import stubs.server.dAccount

/**
 * The point hub opens the dPoint exchange: with a connected account, no amount is refused; 300 pt
 * exchanged lowers the server's balance and shows in the screen's history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PointExchangeDPointV2ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun dPointExchangeFromHubChecksAmountAndLowersBalance() {
        ServerApp.start()
        val token = ServerApp.signIn("dpoint-" + System.nanoTime())
        // The starting balance: 500 - 300 leaves the 200 checked at the end.
        Earned.points(token, 500)
        Earned.smsAuthenticated(token)
        // This twelve-digit account number is expected in the state's message grouped in fours.
        Earned.dAccount(token, "123456789012")
        runBlocking {
            GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts()
            GlobalContext.get().get<ShardRepository>().clearShards()
            GlobalContext.get().get<ProfileRepository2>().clearProfile()
            GlobalContext.get().get<SubscriptionRepository>().clearSubscription()
        }
        val app = RuntimeEnvironment.getApplication()
        val hub = Robolectric.buildActivity(
            HandlePointActivity::class.java,
            Intent(app, HandlePointActivity::class.java).putExtra("callParam", HandlePointCallParam.Normal),
        ).setup().get()
        hub.getViewModel<HandlePointViewModel>().handleEvent(HandlePointAction.OnDPointButtonClick)
        val exchangeIntent = nextStarted(hub)
        assertEquals(PointExchangeDPointV2ActivityAlias::class.java.name, exchangeIntent.component!!.className)

        // Robolectric builds activities by class, so the alias intent is aimed at the real
        // activity.
        val screen = Robolectric.buildActivity(PointExchangeDPointV2Activity::class.java, exchangeIntent.setClass(app, PointExchangeDPointV2Activity::class.java))
            .setup().get()
        val viewModel = screen.getViewModel<BaseViewModel>()
        // Waits for both the balance and the first history page before the form is used.
        waitFor { viewModel.state.value!!.point == 500 && viewModel.state.value!!.pagingState == CodePagingState.SUCCESS }
        assertEquals("1234 5678 9012", viewModel.state.value!!.message)

        val apply = screen.nodeWithText("Exchange")!!
        // Disabled while the amount is still at its start.
        assertTrue(apply.isDisabled())
        // Three presses lead to the 300 pt confirmed below, so each press adds 100 pt here.
        repeat(3) { plus(screen, apply) }
        assertFalse(screen.nodeWithText("Exchange")!!.isDisabled())
        screen.nodeWithText("Exchange")!!.click()
        // Clicking Exchange first asks for confirmation, carrying the chosen amount.
        waitFor { viewModel.state.value!!.status is ExchangeStatus.ExchangeResultState }
        assertEquals(ExchangeStatus.ExchangeResultState(300), viewModel.state.value!!.status)

        // The dialog's positive answer is sent as an event instead of a tap.
        viewModel.event(PointHistoryEvent.OnConfirmApplyExchangeDialogPositiveClick(300))
        waitFor {
            val state = viewModel.state.value!!
            state.status == ExchangeStatus.StartedState && state.items.isNotEmpty()
        }
        assertEquals(200, Earned.balance(token))
        // The newest history entry comes first, with the exchange as -300.
        assertEquals(-300, viewModel.state.value!!.items.first().value)
    }

    /** The plus button sits just before the exchange button among the screen's clickable nodes. */
    private fun plus(screen: Activity, apply: SemanticsNode) {
        // Keeps nodes with an OnClick action in tree order; the plus control is the one just
        // before the exchange button's clickable node. If that node is absent, indexOfFirst gives
        // -1 and index -2 throws.
        val clickable = screen.allNodes().filter { it.config.getOrElseNullable(SemanticsActions.OnClick) { null } != null }
        val plus = clickable[clickable.indexOfFirst { it.id == apply.clickable().id } - 1]
        // Invokes the click action directly, then idles so recomposition runs before the next
        // lookup.
        plus.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Up to 200 passes of idling and 25 ms sleeps, about 5 s; on timeout it returns silently and
     * the next assertion fails instead.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }
}

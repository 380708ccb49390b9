/*
 * Drives the point-exchange service screen from the point hub against a locally started server,
 * with points credited and an account linked. After balance and history load, it flattens every
 * text in the Compose semantics tree to check the rate rows and the note. It then presses the plus
 * control through its semantics action until the exchange button enables, and clicks Exchange,
 * which moves the view model to a confirmation state. The positive confirmation is sent as an
 * event, and the server's balance and the newest history entry are checked. plus and waitFor work
 * on the semantics tree and the main looper.
 */
package jp.cyrinix.code.view.pointexchangepexv2

import jp.cyrinix.code.view.nextStarted
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.elrimex.model.PointExchangeState
import app.elrimex.model.PointExchangeViewModel
import app.elrimex.model.ViewEvent
import app.repository.BadgeCountRepository
import app.repository.ProfileRepository2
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
import stubs.server.Earned
import stubs.server.balance
import stubs.server.pexAccount
import stubs.server.smsAuthenticated

/**
 * The point hub opens the point-exchange service screen: its rate rows and note read the stand-in's rate,
 * fee and minimum; below 400 pt the form refuses to exchange; 400 pt exchanged lowers the server's
 * balance and shows in the screen's history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PointExchangePexV2ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun pexExchangeFromHubChecksAmountAndLowersBalance() {
        ServerApp.start()
        val token = ServerApp.signIn("pex-" + System.nanoTime())
        // The starting balance: 800 - 400 leaves the 400 checked at the end.
        Earned.points(token, 800)
        Earned.smsAuthenticated(token)
        // This sixteen-digit number is expected as the account number grouped in fours.
        Earned.pexAccount(token, "1234567890123456")
        runBlocking {
            GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts()
            GlobalContext.get().get<ShardRepository>().clearShards()
            GlobalContext.get().get<ProfileRepository2>().clearProfile()
        }
        val app = RuntimeEnvironment.getApplication()
        val hub = Robolectric.buildActivity(
            HandlePointActivity::class.java,
            Intent(app, HandlePointActivity::class.java).putExtra("callParam", HandlePointCallParam.Normal),
        ).setup().get()
        hub.getViewModel<HandlePointViewModel>().handleEvent(HandlePointAction.OnPexButtonClick)
        val exchangeIntent = nextStarted(hub)
        assertEquals(PointExchangePexV2ActivityAlias::class.java.name, exchangeIntent.component!!.className)

        // Robolectric builds activities by class, so the alias intent is aimed at the real
        // activity.
        val screen = Robolectric.buildActivity(PointExchangePexV2Activity::class.java, exchangeIntent.setClass(app, PointExchangePexV2Activity::class.java))
            .setup().get()
        val viewModel = screen.getViewModel<PointExchangeViewModel>()
        // Waits for both the balance and the first history page.
        waitFor { viewModel.state.value!!.tamaruPoint == 800 && viewModel.state.value!!.codePagingState == CodePagingState.SUCCESS }
        assertEquals("1234 5678 9012 3456", viewModel.state.value!!.accountNumber)
        // Every Text semantics value in the tree, in tree order, as one string per text.
        val texts = screen.allNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The window below starts three entries before "Fee" and, because subList's end is
        // exclusive, ends seven entries after it: eleven strings, from the rate row to the credit
        // time.
        val fee = texts.indexOf("Fee")
        assertEquals(listOf("Exchange rate", "400 pt", "= 4,000 PeX points", "Fee", "No fee", "Deposit fee", "No fee",
            "Minimum amount", "400 pt", "Time until credited", "Within a few days"), texts.subList(fee - 3, fee + 8))
        assertTrue("From 400 points." in texts)

        val apply = screen.nodeWithText("Exchange")!!
        // Three presses give 300 pt, below the 400 pt minimum shown above, so Exchange stays
        // disabled; the fourth reaches 400.
        repeat(3) { plus(screen, apply) }
        assertTrue(screen.nodeWithText("Exchange")!!.isDisabled())
        plus(screen, apply)
        assertFalse(screen.nodeWithText("Exchange")!!.isDisabled())
        screen.nodeWithText("Exchange")!!.click()
        // Clicking Exchange first asks for confirmation, carrying the chosen amount.
        waitFor { viewModel.state.value!!.status is PointExchangeState.Status.ExchangeResultState }
        assertEquals(PointExchangeState.Status.ExchangeResultState(400), viewModel.state.value!!.status)

        // The dialog's positive answer is sent as an event instead of a tap.
        viewModel.sendEvent(ViewEvent.OnConfirmDialogPositiveClick(400))
        waitFor {
            val state = viewModel.state.value!!
            state.status == PointExchangeState.Status.StartedState && state.pointLogs.isNotEmpty()
        }
        assertEquals(400, Earned.balance(token))
        // The newest history entry comes first, with the exchange as -400.
        assertEquals(-400, viewModel.state.value!!.pointLogs.first().value)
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

/*
 * Drives the e-money exchange screen from the point hub against a locally started server, with
 * points credited and a card registered. After balance and history load, birthdays go to the view
 * model as events in the date picker's form: a too-young one must set an error status, while a
 * valid one is stored and leaves the status finished. The plus control is then pressed through its
 * semantics action until Exchange enables, the confirmation carries amount and birthday, and the
 * server's balance and the newest history entry are checked. A separate test renders the screen's
 * preview composable in a bare activity.
 */
package jp.cyrinix.code.view.pointexchangewaonv2

import jp.cyrinix.code.view.nextStarted
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.pointexchange5.ComposableSingletons
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.repository.BadgeCountRepository
import app.repository.ProfileRepository2
import app.repository.ShardRepository
import app.torrovo.HandlePointAction
import app.torrovo.HandlePointViewModel
import jp.cyrinix.code.model.YMD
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
import org.junit.Assert.assertNotNull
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
import pointexchange3.BaseViewModel
import pointexchange3.PointExchangeState.ExchangeStatus
import pointexchange3.UiEvent
import stubs.server.Earned
import stubs.server.balance
import stubs.server.smsAuthenticated
import stubs.server.waonCard

/**
 * The point hub opens the e-money exchange: a birthday under 13 is refused and not kept, the form
 * allows no exchange below 300 pt; 300 pt exchanged with a valid birthday lowers the server's
 * balance and shows in the screen's history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PointExchangeWaonV2ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun waonExchangeFromHubChecksBirthdayAndAmountAndLowersBalance() {
        ServerApp.start()
        val token = ServerApp.signIn("waon-" + System.nanoTime())
        // The starting balance: 800 - 300 leaves the 500 checked at the end.
        Earned.points(token, 800)
        Earned.smsAuthenticated(token)
        Earned.waonCard(token, "1234567890123456")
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
        hub.getViewModel<HandlePointViewModel>().handleEvent(HandlePointAction.OnWaonPointButtonClick)
        val exchangeIntent = nextStarted(hub)
        assertEquals(PointExchangeWaonV2ActivityAlias::class.java.name, exchangeIntent.component!!.className)

        val screen = Robolectric.buildActivity(PointExchangeWaonV2Activity::class.java, exchangeIntent.setClass(app, PointExchangeWaonV2Activity::class.java))
            .setup().get()
        val viewModel = screen.getViewModel<BaseViewModel>()
        waitFor { viewModel.state.value!!.tamaruPoint == 800 && viewModel.state.value!!.pagingState == CodePagingState.SUCCESS }
        // The sixteen-digit card number is expected grouped in fours.
        assertEquals("1234 5678 9012 3456", viewModel.state.value!!.waonNumber)

        // The date picker hands over a 0-based month.
        val today = java.time.LocalDate.now()
        // Twelve years back from today makes the user 12 today; monthValue - 1 turns today's month
        // into the picker's 0-based form.
        viewModel.event(UiEvent.OnUpdateBirthday(today.year - 12, today.monthValue - 1, today.dayOfMonth))
        waitFor { viewModel.state.value!!.exchangeStatus is ExchangeStatus.ErrorState }
        assertEquals(ExchangeStatus.ErrorState(ExchangeStatus.ErrorState.Cause.BIRTHDAY_TOO_YOUNG), viewModel.state.value!!.exchangeStatus)
        // The FAQ event is sent between the two birthdays; after the valid birthday the test
        // expects FinishedState.
        viewModel.event(UiEvent.OnOpenFaqClick)
        viewModel.event(UiEvent.OnUpdateBirthday(1990, 4, 15))
        // Month 4 from the picker is stored as 5, so 1990, 4, 15 becomes YMD(1990, 5, 15).
        waitFor { viewModel.state.value!!.birthday == YMD(1990, 5, 15) }
        assertEquals(ExchangeStatus.FinishedState, viewModel.state.value!!.exchangeStatus)

        val apply = screen.nodeWithText("Exchange")!!
        // Two presses give 200 pt, below the 300 pt floor, so Exchange stays disabled; the third
        // reaches 300.
        repeat(2) { plus(screen, apply) }
        assertTrue(screen.nodeWithText("Exchange")!!.isDisabled())
        plus(screen, apply)
        assertFalse(screen.nodeWithText("Exchange")!!.isDisabled())
        screen.nodeWithText("Exchange")!!.click()
        // Clicking Exchange first asks for confirmation, carrying the chosen amount.
        waitFor { viewModel.state.value!!.exchangeStatus is ExchangeStatus.ExchangeResultState }
        assertEquals(ExchangeStatus.ExchangeResultState(300), viewModel.state.value!!.exchangeStatus)

        // The confirmation passes both the amount and the birthday now held in state.
        viewModel.event(UiEvent.OnConfirmDialogPositiveClick(300, viewModel.state.value!!.birthday))
        waitFor {
            val state = viewModel.state.value!!
            state.exchangeStatus == ExchangeStatus.StartedState && state.pointLogs.isNotEmpty()
        }
        assertEquals(500, Earned.balance(token))
        // The newest history entry comes first, with the exchange as -300.
        assertEquals(-300, viewModel.state.value!!.pointLogs.first().value)
    }

    /** The screen's preview shows it in its first state: no card, so it asks for one and offers no exchange. */
    @Test
    fun previewShowsTheScreenInItsFirstState() {
        // A bare ComponentActivity hosts the preview composable, so no view model or server is
        // involved.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ComposableSingletons.preview() }
        // Idling lets the first composition finish before its semantics are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.nodeWithText("Exchange for WAON points"))
        assertNotNull(activity.nodeWithText("Register a WAON card number to exchange points."))
        assertNotNull(activity.nodeWithText("Register a card"))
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

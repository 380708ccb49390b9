/*
 * Opens the gift-card exchange from the point hub with a freshly seeded account of 1700 points,
 * already SMS-authenticated. It then walks the exchange view model through loading, the form,
 * confirmation and completion, driving it mostly with events rather than taps. Each step waits on
 * the view model's state through the private waitFor helper. The result is checked on both sides:
 * on screen and against the server's balance.
 */
package jp.cyrinix.code.view.evvatro

import jp.cyrinix.code.view.nextStarted
import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.pointexchange6.ExchangeState
import app.pointexchange6.HistoryAction
import app.pointexchange6.SectionItem
import app.repository.BadgeCountRepository
import app.repository.ProfileRepository2
import app.repository.ShardRepository
import app.torrovo.HandlePointAction
import app.torrovo.HandlePointViewModel
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.view.click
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
import pointexchangemodel.PointExchangeAmazonViewModel
import stubs.server.Earned
import stubs.server.balance
import stubs.server.smsAuthenticated

/**
 * The point hub opens the gift-card exchange: the form allows no exchange below 500 pt or above the
 * balance; one 1000 pt card exchanged lowers the server's balance and shows in the exchange history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PointExchangeAmazonV2ActivityTest {
    @After
    fun stopApp() {
        // Clears Koin's global context so each test's app start gets a fresh one.
        stopKoin()
    }

    @Test
    fun giftCardExchangeFromHubLowersBalanceAndShowsInHistory() {
        ServerApp.start()
        val token = ServerApp.signIn("amazon-" + System.nanoTime())
        // The account gets 1700 points and SMS authentication on the server before any screen
        // loads, so the hub lets the exchange open.
        Earned.points(token, 1700)
        Earned.smsAuthenticated(token)
        runBlocking {
            // These cached values are refreshed or cleared so the screens read the new account's
            // data rather than a previous test's.
            GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts()
            GlobalContext.get().get<ShardRepository>().clearShards()
            GlobalContext.get().get<ProfileRepository2>().clearProfile()
        }
        val app = RuntimeEnvironment.getApplication()
        val hub = Robolectric.buildActivity(
            HandlePointActivity::class.java,
            Intent(app, HandlePointActivity::class.java).putExtra("callParam", HandlePointCallParam.Normal),
        ).setup().get()
        // The hub's button is skipped: its click event goes straight to the view model, which
        // should start the exchange screen.
        hub.getViewModel<HandlePointViewModel>().handleEvent(HandlePointAction.OnAmazonGiftCardButtonClick)
        val exchangeIntent = nextStarted(hub)
        assertEquals(PointExchangeAmazonV2ActivityAlias::class.java.name, exchangeIntent.component!!.className)

        val screen = Robolectric.buildActivity(PointExchangeAmazonV2Activity::class.java, exchangeIntent.setClass(app, PointExchangeAmazonV2Activity::class.java))
            .setup().get()
        val viewModel = screen.getViewModel<PointExchangeAmazonViewModel>()
        // This waits until the balance of 1700 has loaded and history paging has succeeded; before
        // that, the form's numbers are not meaningful.
        waitFor { viewModel.state.value!!.approvedTamaruPoint == 1700 && viewModel.state.value!!.pagingState == CodePagingState.SUCCESS }
        // With nothing chosen yet, Exchange is disabled.
        assertTrue(screen.nodeWithText("Exchange")!!.isDisabled())

        // The error dialog is dismissed through the view model; the form is then awaited until it
        // holds one large-unit card.
        viewModel.onEvent(HistoryAction.OnErrorDialogDismiss)
        waitFor { form(viewModel).largeUnitExchangeGiftCardCount == 1 }
        val form = form(viewModel)
        // One large card counts as 1000 pt, leaving 1700 − 1000 = 700. The flags show that another
        // large card is not allowed but a small one is.
        assertEquals(1000, form.totalExchangeTamaruPoint)
        assertFalse(form.canExchangeLarge)
        assertTrue(form.canExchangeSmall)
        assertFalse(screen.nodeWithText("Exchange")!!.isDisabled())

        screen.nodeWithText("Exchange")!!.click()
        waitFor { viewModel.state.value!!.message == ExchangeState.ExchangeMessage.EXCHANGE_CONFIRM }
        // The confirm dialog's positive button is sent as an event rather than tapped.
        viewModel.onEvent(HistoryAction.OnExchangeConfirmDialogPositiveButtonClick(1, 0))
        // Completion alone is not enough: the state must also show the lowered balance of 700 and
        // a loaded history.
        waitFor {
            val state = viewModel.state.value!!
            state.message == ExchangeState.ExchangeMessage.EXCHANGE_COMPLETE && state.approvedTamaruPoint == 700 && state.pointLogs.isNotEmpty()
        }
        // Checks the server's own balance, not just the screen's copy.
        assertEquals(700, Earned.balance(token))
        // The first history entry is the 1000 pt spent, shown as a negative value.
        assertEquals(-1000, viewModel.state.value!!.pointLogs.first().value)
    }

    /**
     * single() fails if the state has no exchange section or more than one.
     */
    private fun form(viewModel: PointExchangeAmazonViewModel) =
        viewModel.state.value!!.items.filterIsInstance<SectionItem.ExchangePointSectionItem>().single()

    /**
     * Runs up to 200 rounds, idling the main looper with 25 ms pauses between them, about 5 s in
     * all. It returns quietly on timeout, so the assertions that follow report any failure.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }
}

/*
 * Drives LanleBexViewModelImpl under Robolectric with the real LanleBexReducer and the real error
 * handler. Every use case is an anonymous object except the retry-GartaNia one, which is the real
 * implementation built from Koin's receipt repositories. The analyze-request stub always answers
 * ReceiptAnalyzeFailed with the fixed result, and two stubs throw "not used", so a test fails if
 * its path reaches them. Events go in through onEvent; results come out either as view state or as
 * a single navigation taken from getEffectFlow. idleUntil pumps the main looper until the
 * suspending work has produced the awaited change.
 */
package lanlebex

import android.os.Looper
import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository
import analytics.CrashReporter
import app.viewmodel.error.DefaultApiErrorHandler
import jp.cyrinix.code.model.purchase.ReceiptAnalyzeResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary
import jp.cyrinix.code.model.purchase.Shop
import receipt.confirm.ConfirmDuplicationRegisterUseCase
import receipt.confirm.CreateUseCase
import receipt.confirm.GartaNiaContinuationUseCase
import receipt.confirm.LanleBexEvent
import receipt.confirm.LanleBexRetryUseCase
import receipt.confirm.LanleBexV3OnCreateUseCaseResult
import receipt.confirm.LanleBexV3OnFetchShopNetworkErrorDialogRetryButtonClickUseCase
import receipt.confirm.LanleBexV3OnReceiptAnalyzeFailedDialogRetryButtonClickUseCase
import receipt.confirm.LanleBexV3OnReceiptAnalyzeRequestUseCase
import receipt.confirm.ReceiptRegisterUseCase
import receipt.confirm.ReceiptRetryOptionsUseCase
import receipt.confirm.LanleBexV3ProcessRetryGartaNiaRequestUseCaseImpl
import receipt.confirm.SendReceiptFineFAEventUseCaseHelper
import java.util.Date

/** The receipt confirm view model: an unreadable analyze result, register as is, and a retry with no images. */
@RunWith(RobolectricTestRunner::class)
class LanleBexViewModelImplTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * The same instance goes from the analyze stub into the dialog and into the kept state, so the
     * equality checks hold whatever its field values are.
     */
    private val failed = ReceiptAnalyzeResult("0312345678", Date(0), false, 980, false, null)

    private fun viewModel(): LanleBexViewModelImpl {
        val koin = GlobalContext.get()
        // An analytics helper that drops every event, so the real retry use case can run without
        // sending anything.
        val noEvent = object : SendReceiptFineFAEventUseCaseHelper {
            override fun sendReceiptFineEvent(shopName: String?, date: Date?, time: Boolean, tel: String?, total: Int?, nextValue: String) = Unit
        }
        return LanleBexViewModelImpl(
            LanleBexReducer(),
            DefaultApiErrorHandler(koin.get<CrashReporter>()),
            object : CreateUseCase {
                override suspend fun execute(skipFetch: Boolean) = LanleBexV3OnCreateUseCaseResult(emptyList())
            },
            object : LanleBexV3OnReceiptAnalyzeRequestUseCase {
                // Ignores its flag and always reports a failed analyze with the second value true,
                // which the first test expects back as AnalyzeFailed(failed, true).
                override suspend fun execute(isGartaNiaContinuable: Boolean): LanleBexEvent = LanleBexEvent.ReceiptAnalyzeFailed(failed, true)
            },
            object : LanleBexV3OnFetchShopNetworkErrorDialogRetryButtonClickUseCase {
                override suspend fun execute(receiptPhoneNumber: String, receiptInfoSummary: ReceiptInfoSummary, isGartaNiaContinuable: Boolean) = error("not used")
            },
            object : GartaNiaContinuationUseCase {
                override suspend fun invoke(receiptPhoneNumber: String?, isGartaNiaContinuable: Boolean) = Unit
            },
            object : ReceiptRetryOptionsUseCase {
                override suspend fun invoke(receiptPhoneNumber: String?, isGartaNiaContinuable: Boolean) = Unit
            },
            object : LanleBexRetryUseCase {
                override suspend fun execute(code: String?, isConversationActive: Boolean) = Unit
            },
            LanleBexV3ProcessRetryGartaNiaRequestUseCaseImpl(koin.get<ReceiptImageRepository>(), koin.get<ReceiptRepository>(), noEvent),
            object : LanleBexV3OnReceiptAnalyzeFailedDialogRetryButtonClickUseCase {
                override suspend fun execute(isGartaNiaContinuable: Boolean) = Unit
            },
            object : ReceiptRegisterUseCase {
                override suspend fun invoke(isGartaNiaContinuable: Boolean, scheduleReEntered: Boolean, receiptYmd: YMD?, registeredShop: Shop?) = error("not used")
            },
            object : ConfirmDuplicationRegisterUseCase {
                override suspend fun execute(throughFlag: Boolean, addFlag: Boolean, ymd: YMD?, shop: Shop?) = Unit
            },
        )
    }

    /**
     * Polls at most 400 times, sleeping 10 ms between checks (about four seconds in all). It runs
     * every queued main-looper task before each check. On timeout it returns quietly and leaves
     * the assertion that follows to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(10)
        }
    }

    @Test
    fun failedAnalyzeShowsDialogAndRegisterAsIsKeepsTheResult() {
        val vm = viewModel()
        // A no-op observer keeps the state LiveData active while the test reads the view state.
        vm.getState().observeForever { }
        vm.onEvent(GartaNiaEvent.OnReceiptAnalyzeRequest(false))
        idleUntil { vm.getViewState().dialog != null }
        // The dialog carries the exact result and flag from the stubbed failure, and loading has
        // ended.
        assertEquals(LanleBexState.Dialog.AnalyzeFailed(failed, true), vm.getViewState().dialog)
        assertFalse(vm.getViewState().isLoading)

        // Choosing register-as-is closes the dialog but keeps the failed result as the receipt's
        // analyze result.
        vm.onEvent(GartaNiaEvent.OnReceiptAnalyzeFailedDialogRegisterAsIsButtonClick(failed, true))
        idleUntil { vm.getViewState().dialog == null }
        assertNull(vm.getViewState().dialog)
        assertEquals(failed, vm.getViewState().receiptAnalyzeResult)
    }

    @Test
    fun retryWithoutImagesCloses() {
        val vm = viewModel()
        var navigation: GartaNiaNavigation? = null
        // Under Robolectric, Dispatchers.Main is the main looper that idleUntil pumps, so the
        // collector runs during those idles. first() takes one effect and then ends the
        // collection.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { navigation = vm.getEffectFlow().first() }
        vm.onEvent(GartaNiaEvent.OnRetryGartaNiaButtonClick("shop", false))
        idleUntil { navigation != null }
        // Cancelling the scope stops the collector if no effect arrived within the wait.
        scope.cancel()
        assertEquals(GartaNiaNavigation.NavigateClose, navigation)
    }
}

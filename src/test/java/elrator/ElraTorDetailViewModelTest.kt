/*
 * Runs ElraTorDetailViewModelImpl on Koin-provided use cases against an account holding one
 * rejected grant. waitFor pumps the main looper and polls until the state reaches a wanted
 * ViewState, since requests finish off the main thread. The test loads the detail, then sends
 * empty claim text, which must end in ERROR_DIALOG, then filled text, which must end in DIALOG.
 */
package elrator

import android.os.Looper
import app.viewmodel.error.DefaultApiErrorHandler
import jp.cyrinix.code.model.pointlog.PointLogRejectedDetailTypeEnum
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Earned

/** The rejected-point detail's view model: load, a refused re-judge request, then an accepted one. */
@RunWith(RobolectricTestRunner::class)
class ElraTorDetailViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Up to 200 checks 25 ms apart, about five seconds; the current state is returned even if the
     * wanted one never came, so the caller's assertion fails.
     */
    private fun waitFor(vm: ElraTorDetailViewModel, viewState: ElraTorDetailState.ViewState): ElraTorDetailState {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.state.value?.viewState == viewState) break
            Thread.sleep(25)
        }
        return vm.state.value!!
    }

    @Test
    fun loadsTheRejectedGrantAndSendsTheRejudgeRequest() {
        ServerApp.start()
        val id = Earned.rejected(ServerApp.signIn("elrator-" + System.nanoTime()), 78)
        val koin = GlobalContext.get()
        // The two koin.get() arguments are resolved by the constructor's parameter types.
        val vm = ElraTorDetailViewModelImpl(ElraTorDetailReducerImpl(), koin.get(), koin.get(), DefaultApiErrorHandler(koin.get()))
        val observer = androidx.lifecycle.Observer<ElraTorDetailState> { }
        // The observer is kept in a variable so the same instance can be removed at the end.
        vm.state.observeForever(observer)

        vm.handleEvent(ViewEvent.OnCreate(id))
        val loaded = waitFor(vm, ElraTorDetailState.ViewState.LOADED)
        assertEquals(PointLogRejectedDetailTypeEnum.REJUDGEABLE, loaded.detail!!.rejectedType)
        val details = loaded.detail!!.detailList
        // One entry, matching the key 0 used in both claim maps below.
        assertEquals(1, details.size)

        vm.handleEvent(ViewEvent.OnRequestRejudgeClick(details, mapOf(0 to "")))
        waitFor(vm, ElraTorDetailState.ViewState.ERROR_DIALOG)

        // The same details with non-empty text; DIALOG is asserted on the returned state, so a
        // timeout fails here.
        vm.handleEvent(ViewEvent.OnRequestRejudgeClick(details, mapOf(0 to "I bought it at the shop")))
        assertEquals(ElraTorDetailState.ViewState.DIALOG, waitFor(vm, ElraTorDetailState.ViewState.DIALOG).viewState)
        vm.state.removeObserver(observer)
    }
}

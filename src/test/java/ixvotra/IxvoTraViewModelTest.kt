/*
 * Drives IxvoTraViewModelImpl through a failed load and then a working reload of one detail. A
 * TimeParser object throws ApiTimeoutException while fail is true, and the test expects
 * NETWORK_ERROR with no log. After the flag is flipped and OnReLoad is sent, the same loader
 * returns the log and the state becomes SUCCESS. The main looper is idled after each event so that
 * the queued work runs before the state is read.
 */
package ixvotra

import api.ApiTimeoutException
import app.giftcard.IxvoTraLoadUseCaseResult
import app.giftcard.TimeParser
import app.viewmodel.error.DefaultApiErrorHandler
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogServerStatusEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Gift-card detail: a timeout leaves the network-error state; a reload that works shows the log. */
@RunWith(RobolectricTestRunner::class)
class IxvoTraViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun timeoutThenReloadShowsTheLog() {
        val log = PointLog.Plane(7L, YMD(2026, 12, 1), "", "gift", "card", PointLogServerStatusEnum.values().first(), 500)
        var fail = true
        val loader = object : TimeParser {
            override suspend fun parseTimestamp(unixTimestamp: Long): IxvoTraLoadUseCaseResult {
                // Both events carry id 7, and it must reach the loader unchanged.
                assertEquals(7L, unixTimestamp)
                if (fail) throw ApiTimeoutException.INSTANCE
                return IxvoTraLoadUseCaseResult(log)
            }
        }
        val vm = IxvoTraViewModelImpl(DetailReducer(), loader, DefaultApiErrorHandler(GlobalContext.get().get()))

        vm.sendEvent(DetailEvent.OnCreate(7L))
        // Idling runs the work the event queued on the main looper, so the state is complete
        // before the assertion.
        ShadowLooper.idleMainLooper()
        assertEquals(IxvoTraState(CodePagingState.NETWORK_ERROR, null), vm.state.value)

        // The loader object is reused, so flipping this captured flag alone turns the reload into
        // a success.
        fail = false
        vm.sendEvent(DetailEvent.OnReLoad(7L))
        ShadowLooper.idleMainLooper()
        assertEquals(IxvoTraState(CodePagingState.SUCCESS, log), vm.state.value)
    }
}

/*
 * Signs in and has the server record one gift card exchange with a single code. The test then
 * opens the detail screen for the returned id and polls its view model until the paging state is
 * SUCCESS. The loaded point log must be the PointExchangeAmazon kind holding exactly that code,
 * and the screen must show "Gift card". The choreographer is paused for the whole test so that
 * idling can end while the screen is still loading.
 */
package jp.cyrinix.code.view.ixvotra

import android.os.Looper
import app.giftcard.detail.createIntent
import java.time.Duration
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.view.nodeWithText
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.Earned

/** The gift-card detail, opened with an exchange's point log, loads its gift codes on start. */
@RunWith(RobolectricTestRunner::class)
class IxvoTraActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun loadsTheGiftCodesOnStart() {
        // Frames only as the clock moves on, so idling ends while a progress indicator spins.
        ShadowChoreographer.setPaused(true)
        ServerApp.start()
        val id = Earned.giftCard(ServerApp.signIn("gift-" + System.nanoTime()), "GIFTCARDCODE0001", 1000)
        val intent = createIntent(RuntimeEnvironment.getApplication(), IxvoTraCallParam(id))
        // Points the intent built by createIntent at IxvoTraActivity, so that it matches the class
        // built below.
        intent.setClass(RuntimeEnvironment.getApplication(), IxvoTraActivity::class.java)
        val activity = Robolectric.buildActivity(IxvoTraActivity::class.java, intent).setup().get()
        val viewModel = activity.getViewModel<ixvotra.BaseViewModel>()
        // Each of up to 400 rounds moves the looper clock 50 ms and sleeps 25 ms to let the load's
        // background work run. If SUCCESS never comes, the checks below fail on whatever state was
        // last reached.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (viewModel.state.value?.pagingState == CodePagingState.SUCCESS) break
            Thread.sleep(25)
        }
        // The cast throws if the log is of any other kind, so it also checks the log's type.
        val log = viewModel.state.value!!.pointLog as PointLog.PointExchangeAmazon
        assertEquals(listOf("GIFTCARDCODE0001"), log.details.map { it.code })
        assertNotNull(activity.nodeWithText("Gift card"))
    }
}

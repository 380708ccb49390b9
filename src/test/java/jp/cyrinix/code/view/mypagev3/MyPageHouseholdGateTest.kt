package jp.cyrinix.code.view.mypagev3

import android.os.Looper
import app.repository.ShardRepository
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Before any purchase transfer, My page's household book entry asks for a transfer instead of opening the settings. */
@RunWith(RobolectricTestRunner::class)
class MyPageHouseholdGateTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun householdEntryAsksForTransferFirst() {
        ServerApp.start()
        ServerApp.signIn("gate-" + System.nanoTime())
        runBlocking { GlobalContext.get().get<ShardRepository>().clearShards() }
        val intent = createIntent(RuntimeEnvironment.getApplication(), MyPageV3CallParam.Normal)
        val activity = Robolectric.buildActivity(MyPageV3Activity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.nodeWithText("Household book settings")!!.click()
        // The prompt is a dialog window of its own; the household settings screen does not open.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowDialog.getLatestDialog()?.isShowing == true) break
            Thread.sleep(25)
        }
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

package jp.cyrinix.code.view.handlepoint

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.repository.BadgeCountRepository
import app.repository.RewardRepository
import app.repository.ShardRepository
import jp.cyrinix.code.R
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.dialogNodeWithText
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.mypagev3.MyPageV3Activity
import jp.cyrinix.code.view.mypagev3.MyPageV3CallParam
import jp.cyrinix.code.view.mypagev3.createIntent
import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The point hub's "Gacha", when no reward ad fills, takes home's popup to the load-failed dialog, whose OK loads the ad again. */
@RunWith(RobolectricTestRunner::class)
class HandlePointGachaTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun gachaWithNoAdFillingShowsTheLoadFailedDialog() {
        ServerApp.start()
        ServerApp.signIn("p30-gacha-" + System.nanoTime())
        runBlocking {
            GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts()
            GlobalContext.get().get<ShardRepository>().clearShards()
            GlobalContext.get().get<RewardRepository>().clearRewards()
        }
        val app = RuntimeEnvironment.getApplication()
        val myPage = Robolectric.buildActivity(MyPageV3Activity::class.java, createIntent(app, MyPageV3CallParam.Normal)).setup().get()
        myPage.nodeWithText("Use")!!.click()
        val hub = Robolectric.buildActivity(HandlePointActivity::class.java, nextStarted(myPage)).setup().get()
        hub.nodeWithText("Gacha")!!.click()
        // The hub's "Go to the home screen?" dialog.
        dialogNodeWithText("OK")!!.click()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(hub).setClass(app, NewHomeActivity::class.java)).setup().visible().get()
        val start = home.findViewById<View>(R.id.lanno_dex_start)!!
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (home.gachaController.popup.isPopupVisible() && start.isEnabled) break
            Thread.sleep(25)
        }
        start.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.gacha_ad_load_failed), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(home.gachaController.isActive())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}

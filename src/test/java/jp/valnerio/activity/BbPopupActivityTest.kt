package jp.valnerio.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.DialogInterface
import enumerate.DialogStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BbPopupActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun deliveredContentShowsAsPopupAndCloseFinishes() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BbPopupActivity::class.java)
            .putExtra(BbPopupActivity.Companion.IntentKey.DIALOG_TITLE.key, "Sale")
            .putExtra(BbPopupActivity.Companion.IntentKey.DIALOG_MESSAGE.key, "10% off today")
            .putExtra(BbPopupActivity.Companion.IntentKey.DIALOG_STYLE.key, DialogStyle.POPUP)
        val activity = Robolectric.buildActivity(BbPopupActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("閉じる", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutExtrasItClosesAtOnce() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BbPopupActivity::class.java)
        val activity = Robolectric.buildActivity(BbPopupActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }
}

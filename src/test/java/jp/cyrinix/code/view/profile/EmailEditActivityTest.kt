/*
 * Types an invalid and then a valid address into the e-mail edit screen, checking the save
 * button's enabled state after each. It then saves, confirms the dialog and polls the newest
 * dialog's title until the server's reply shows the sent-mail confirmation. dialogTitle reads that
 * title by looking up the alertTitle id by name.
 */
package jp.cyrinix.code.view.profile

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The e-mail edit screen enables saving for a valid address and sends the change to the server. */
@RunWith(RobolectricTestRunner::class)
class EmailEditActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Runs pending main-looper tasks so posted UI updates land before each assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns null when the dialog has no view with that id.
     */
    private fun dialogTitle(dialog: android.app.Dialog): String? {
        val id = dialog.context.resources.getIdentifier("alertTitle", "id", dialog.context.packageName)
        return dialog.findViewById<TextView>(id)?.text?.toString()
    }

    @Test
    fun savingAValidAddressSendsItAndConfirms() {
        ServerApp.start()
        ServerApp.signIn("mail-" + System.nanoTime())
        val activity = Robolectric.buildActivity(EmailEditActivity::class.java).setup().get()
        val edit = activity.findViewById<TextView>(jp.cyrinix.code.R.id.email_edit_text)!!
        val save = activity.findViewById<android.widget.Button>(jp.cyrinix.code.R.id.save_button)!!

        edit.text = "not-an-address"
        idle()
        assertFalse(save.isEnabled)

        // The nanoTime part keeps the address unique across runs.
        val address = "address" + System.nanoTime() + "@example.com"
        edit.text = address
        idle()
        assertTrue(save.isEnabled)

        save.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var title: String? = null
        // Makes up to 300 tries, 20 ms apart, since the title changes only after the server
        // answers.
        for (i in 0 until 300) {
            idle()
            title = ShadowDialog.getLatestDialog()?.let { dialogTitle(it) }
            if (title == "Confirmation mail sent") break
            Thread.sleep(20)
        }
        assertEquals("Confirmation mail sent", title)
    }
}

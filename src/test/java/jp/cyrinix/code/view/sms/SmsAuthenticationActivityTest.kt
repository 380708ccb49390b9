/*
 * Walks the SMS screen through its two steps, number and then code, against the ServerApp server,
 * and reads the code that was sent through Server.smsCode. idle runs the main looper, and
 * waitUntil repeats it up to 500 times with 10 ms sleeps until a check holds, returning silently
 * on timeout. The same input and title serve both steps, so the test tells the steps apart by the
 * title text and expects the input to be cleared between them. The controller is kept so the
 * activity can be recreated while the completion dialog is showing.
 */
package jp.cyrinix.code.view.sms

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import auth.contracts.SmsAuthenticationContract
import jp.cyrinix.code.R
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Server

/** SMS verification: the number is confirmed, the code sent to it is checked, a wrong code is refused. */
@RunWith(RobolectricTestRunner::class)
class SmsAuthenticationActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(check: () -> Boolean) {
        for (i in 0 until 500) {
            idle()
            if (check()) return
            Thread.sleep(10)
        }
    }

    /**
     * The screen may show either the AndroidX or the platform AlertDialog; they share no type that
     * offers getButton, so each is matched on its own, and anything else fails the test.
     */
    private fun positive(dialog: android.app.Dialog?) = when (dialog) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        else -> throw AssertionError("no dialog")
    }

    @Test
    fun theCodeSentByTextVerifiesTheNumber() {
        ServerApp.start()
        ServerApp.signIn("sms-" + System.nanoTime())
        val intent = SmsAuthenticationContract.createIntent(RuntimeEnvironment.getApplication(), SmsAuthenticationCallParam)
        val controller = Robolectric.buildActivity(SmsAuthenticationActivity::class.java, intent).setup()
        val activity = controller.get()
        val input = activity.findViewById<EditText>(R.id.code_input)!!
        val submit = activity.findViewById<View>(R.id.submit_button)!!
        val title = activity.findViewById<TextView>(R.id.title_text)!!
        assertEquals("Enter your mobile phone number", title.text.toString())

        // Seven digits are too few, so submit stays disabled.
        input.setText("0901234")
        idle()
        assertFalse(submit.isEnabled)
        // 090 plus eight zero-padded digits of nanoTime gives an eleven-digit number unique to
        // this run.
        val phone = "090" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        input.setText(phone)
        idle()
        assertTrue(submit.isEnabled)
        submit.performClick()
        idle()
        // The submit click shows a confirmation dialog; its OK sends the SMS and moves the screen
        // to the code step.
        positive(ShadowDialog.getLatestDialog())
        waitUntil { title.text.toString() == "Enter the code sent by SMS" }
        assertEquals("Enter the code sent by SMS", title.text.toString())
        assertEquals("", input.text.toString())
        val code = Server.smsCode(phone)
        // The real code must exist here, because it decides the wrong one entered next: 000000, or
        // 111111 when the real code is 000000.
        assertNotNull(code)

        // A wrong code is refused and marked.
        input.setText(if (code == "000000") "111111" else "000000")
        idle()
        submit.performClick()
        val error = activity.findViewById<View>(R.id.error_view)!!
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)

        // Editing the input hides the error again, as the GONE check right after it shows.
        input.setText(code)
        idle()
        assertEquals(View.GONE, error.visibility)
        submit.performClick()
        // Waits for the completion DialogFragment tagged complete; the fragment manager restores
        // such a fragment on recreate, which the next step relies on.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("complete") != null }
        // Turned while the completion dialog shows: the rebuilt dialog still completes the flow.
        val turned = controller.recreate().get()
        idle()
        positive((turned.supportFragmentManager.findFragmentByTag("complete") as DialogFragment).dialog)
        idle()
        // The rebuilt dialog's OK must finish the new instance, not the destroyed one, with
        // RESULT_OK.
        assertTrue(turned.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(turned).resultCode)
    }
}

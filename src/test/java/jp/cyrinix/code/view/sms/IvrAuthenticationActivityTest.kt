/*
 * Runs the phone-call check end to end against the server that ServerApp.start brings up. The
 * sign-in name is made unique with System.nanoTime, so runs do not share data. The intent is built
 * by the launch contract, and the result is read back through the same contract's parseResult,
 * which covers both ends of the contract. The flow runs in this order: submit is disabled while
 * the number is empty, a typed number enables it, the click sends it, a notice naming the number
 * appears, and its OK button finishes the screen with RESULT_OK.
 */
package jp.cyrinix.code.view.sms

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import auth.contracts.IvrAuthenticationContract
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

/** The phone-call check sends the number, tells the call is coming and returns the result. */
@RunWith(RobolectricTestRunner::class)
class IvrAuthenticationActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun theNumberIsSentAndTheResultReturnedAfterTheNotice() {
        ServerApp.start()
        ServerApp.signIn("ivr-screen-" + System.nanoTime())
        val contract = IvrAuthenticationContract.ivrAuthenticationContract()
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), IvrAuthenticationCallParam)
        val activity = Robolectric.buildActivity(IvrAuthenticationActivity::class.java, intent).setup().get()
        val submit = activity.findViewById<Button>(R.id.ivr_submit_button)!!
        // Idles the main looper so the screen's initial state is applied before the button is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(submit.isEnabled)

        // Builds an 11-digit number from 080 and the last eight digits of nanoTime, zero-padded.
        // For example, 12345 becomes 08000012345. A fresh number per run keeps the Server.smsCode
        // lookup to this run.
        val phone = "080" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        activity.findViewById<EditText>(R.id.ivr_phone_number)!!.setText(phone)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(submit.isEnabled)
        submit.performClick()
        var notice: AlertDialog? = null
        // Polls up to 500 times for the latest dialog to be an AlertDialog whose message contains
        // the number; the number in the text tells the notice apart from any earlier dialog.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            notice = ShadowDialog.getLatestDialog() as? AlertDialog
            if (notice?.findViewById<TextView>(android.R.id.message)?.text?.contains(phone) == true) break
            Thread.sleep(10)
        }
        // The server holds a code for this number only if the screen actually sent it.
        assertNotNull(Server.smsCode(phone))
        notice!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // OK on the notice must finish the activity with RESULT_OK, and that result must parse to
        // the contract's result object.
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(IvrAuthenticationResultParam, contract.parseResult(result.resultCode, result.resultIntent))
    }
}

/*
 * Walks the inquiry form through its checks for a signed-in user. A submit with no date raises one
 * dialog; a date set on the view model then shows in the date text; a submit with no text raises a
 * second dialog; and with both fields filled, a confirmation dialog appears whose positive button
 * sends the inquiry. Each dialog is read as the latest one Robolectric recorded, so every check
 * must follow its click and a main-looper idle. Each dialog is dismissed before the next submit.
 */
package jp.cyrinix.code.view.inquiry

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.inquiry.intent.InquiryIntents
import jp.cyrinix.code.R
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class InquiryActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Reads the message view of the newest dialog. The cast throws if that dialog is not an
     * AppCompat AlertDialog, and the result is null when the dialog has no message view.
     */
    private fun dialogMessage() =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun asksForTheDateThenTheTextThenSendsTheInquiry() {
        ServerApp.start()
        ServerApp.signIn("inquiry")
        val intent = InquiryIntents.createInquiryIntent(RuntimeEnvironment.getApplication(), InquiryCallParam("points"))
        val activity = Robolectric.buildActivity(InquiryActivity::class.java, intent).setup().get()
        val submit = activity.findViewById<TextView>(R.id.submitButton)!!

        submit.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("発生日を選択してください。", dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()

        // Setting the date on the view model skips the picker. The expected text carries only the
        // month and day, with no year.
        activity.viewModel.updateDate(LocalDate.of(2026, 12, 1))
        ShadowLooper.idleMainLooper()
        assertEquals("12月1日", activity.findViewById<TextView>(R.id.dateText)!!.text.toString())
        submit.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("お問い合わせ内容を入力してください。", dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()

        // The field sent as the inquiry's matter is labelled so and takes plain text.
        val matter = activity.findViewById<EditText>(R.id.emailInput)!!
        // labelFor ties the label to the field, so accessibility services announce the label for
        // it.
        assertEquals(matter.id, activity.findViewById<TextView>(R.id.matterLabel)!!.labelFor)
        assertEquals("該当スタンプ/クエスト/ラッキーエッグ", activity.findViewById<TextView>(R.id.matterLabel)!!.text.toString())
        // Strict equality with TYPE_CLASS_TEXT means no variation or flag bits are set, such as an
        // email-address variation.
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT, matter.inputType)
        matter.setText("Quest 5")
        activity.findViewById<EditText>(R.id.messageInput)!!.setText("Points did not arrive")
        submit.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("この内容で送信しますか？", dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Sending finishes asynchronously. The loop therefore idles and sleeps for up to 1000
        // rounds until the newest dialog's title reads as sent, and the assertion after it reports
        // a timeout.
        for (i in 0 until 1000) {
            ShadowLooper.idleMainLooper()
            val title = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text
            if (title?.toString() == "送信しました") break
            Thread.sleep(10)
        }
        assertEquals(
            "送信しました",
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString(),
        )
    }
}

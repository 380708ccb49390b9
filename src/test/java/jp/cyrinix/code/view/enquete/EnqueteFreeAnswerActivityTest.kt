/*
 * Opens the free-answer screen with a question text and id. It checks that Done stays disabled
 * until text is entered, and that a click finishes the screen with RESULT_OK, returning the same
 * question id together with the typed answer.
 */
package jp.cyrinix.code.view.enquete

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import jp.cyrinix.code.R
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

@RunWith(RobolectricTestRunner::class)
class EnqueteFreeAnswerActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun doneIsEnabledOnlyWithTextAndReturnsTheAnswerForTheQuestion() {
        // These extra keys must match what the activity reads; the same questionId key comes back
        // in the result.
        val intent = Intent(RuntimeEnvironment.getApplication(), EnqueteFreeAnswerActivity::class.java)
            .putExtra("questionText", "How was it?")
            .putExtra("questionId", 7)
        val activity = Robolectric.buildActivity(EnqueteFreeAnswerActivity::class.java, intent).setup().get()
        val done = activity.findViewById<Button>(R.id.doneButton)!!
        assertEquals("How was it?", activity.findViewById<TextView>(R.id.questionText)!!.text.toString())
        assertFalse(done.isEnabled)

        activity.findViewById<EditText>(R.id.answerEditText)!!.setText("Good")
        // The enabled state updates on setText alone, with no looper idling.
        assertTrue(done.isEnabled)
        done.performClick()

        // The result code and intent are read from the shadow, because the activity only finishes
        // and nothing receives them in this test.
        val result = shadowOf(activity)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The default of 0 would show up here if the id were not passed through.
        assertEquals(7, result.resultIntent.getIntExtra("questionId", 0))
        assertEquals("Good", result.resultIntent.getStringExtra("answerText"))
    }
}

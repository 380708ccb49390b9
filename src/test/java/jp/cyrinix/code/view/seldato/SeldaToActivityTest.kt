/*
 * Drives the settings screen under Robolectric with the app's Koin graph, reading the preference
 * store straight from that graph to set and check the start day. Both tests build the activity and
 * then call row, which waits for the list's four rows and lays them out so that a row's view
 * holder exists before it is read or clicked. The list and the view model update asynchronously,
 * so waitFor keeps running the main looper and polling until the state being checked appears.
 */
package jp.cyrinix.code.view.seldato

import android.app.Activity
import android.content.Intent
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.preference.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertNull
import java.util.concurrent.TimeUnit

/** Household-book settings: the rows show the stored start day, and picking a day stores it and reports a change. */
@RunWith(RobolectricTestRunner::class)
class SeldaToActivityTest {
    /**
     * Koin's global context outlives each Robolectric application, so it is stopped after every
     * test; a second startKoin on a running context would throw.
     */
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Runs up to 500 rounds, each advancing the main looper by 20 ms and then sleeping 10 ms so
     * background work can post back. On timeout it returns without failing, which leaves the
     * caller's assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(10)
        }
    }

    /**
     * A RecyclerView binds view holders only during layout, so the list is measured at exactly
     * 1080 wide and at most 1920 tall, then laid out. Without this,
     * findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun row(list: androidx.recyclerview.widget.RecyclerView, position: Int): android.view.View {
        waitFor { (list.adapter?.itemCount ?: 0) == 4 }
        val spec = android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY)
        list.measure(spec, android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun pickedStartDayIsStoredAndReported() {
        val pref = GlobalContext.get().get<PreferenceStore>()
        // The day is stored before the activity starts, so the screen's first load shows 10.
        pref.setStartDay(10)
        val intent = Intent(RuntimeEnvironment.getApplication(), SeldaToActivityAlias::class.java)
        val activity = Robolectric.buildActivity(SeldaToActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(jp.cyrinix.code.R.id.list)!!
        // Position 3 is the fourth and last row, the start-day row, whose count text shows the
        // stored day.
        val dayRow = row(list, 3)
        assertEquals("10", dayRow.findViewById<TextView>(jp.cyrinix.code.R.id.countText)!!.text.toString())

        dayRow.performClick()
        // Runs the posted click, so the dialog fragment is added before it is looked up by its
        // tag.
        ShadowLooper.idleMainLooper()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("dayPickerDialogFragment") as DialogFragment).dialog as AlertDialog
        // Sets the picker to 15 without scrolling it; the positive button then reads this value.
        dialog.findViewById<NumberPicker>(jp.cyrinix.code.R.id.day_picker)!!.value = 15
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The view model's state reaching 15 marks the save as done; only after that are the
        // preference and the activity result checked.
        waitFor { activity.viewModel.state.value?.startDay == 15 }

        assertEquals(15, pref.getStartDay())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun subscriptionRowAsksFirstWhenNoPurchaseYet() {
        val activity = Robolectric.buildActivity(SeldaToActivity::class.java).setup().visible().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(jp.cyrinix.code.R.id.list)!!
        // Position 2 is the subscription row; with no purchase recorded, its click must show a
        // question dialog rather than start another activity.
        row(list, 2).performClick()
        ShadowLooper.idleMainLooper()

        // A null nextStartedActivity proves that the click started no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = ShadowAlertDialog.getLatestDialog() as android.app.Dialog
        assertEquals(true, dialog.isShowing)
    }
}

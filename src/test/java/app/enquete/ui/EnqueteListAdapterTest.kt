/*
 * Binds one single-answer row of EnqueteListAdapter inside an activity and clicks its radio
 * button. The listener must then receive exactly one CheckOptionAction carrying the row's question
 * id 3, option id 31 and checked true.
 */
package app.enquete.ui

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.enquete.EnqueteController
import jp.cyrinix.code.model.enquete.action.CheckOptionAction
import jp.cyrinix.code.model.enquete.action.EnqueteAction
import jp.cyrinix.code.model.enquete.listitem.SingleAnswerListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A survey row reports the option the user ticks with the question and option it shows. */
@RunWith(RobolectricTestRunner::class)
class EnqueteListAdapterTest {
    @After
    fun stopApp() {
        // The application starts Koin for each test, and stopKoin ends that context so the next
        // test can start it again.
        stopKoin()
    }

    @Test
    fun tickingASingleAnswerReportsItsQuestionAndOption() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A MaterialComponents theme is set before any row is inflated, because Material widgets
        // need such a theme to inflate.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val actions = mutableListOf<EnqueteAction>()
        val adapter = EnqueteListAdapter(activity, object : EnqueteController.Listener {
            override fun onAction(action: EnqueteAction) {
                actions += action
            }
        })
        // The row is question 3, option 31, labelled "Green tea" and unchecked.
        adapter.setItems(listOf(SingleAnswerListItem(3, 31, 0, "Green tea", false)))
        // The holder is created with view type 0 and a plain FrameLayout parent, then bound by
        // hand without a RecyclerView.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Green tea", holder.singleAnswerRadio.text.toString())
        // Clicking the unchecked radio button checks it, and that is what must produce the action.
        holder.singleAnswerRadio.performClick()
        // single() fails if the click sends no action or more than one.
        val checked = actions.single() as CheckOptionAction
        assertEquals(listOf(3, 31, true), listOf(checked.questionId, checked.optionId, checked.checked))
    }
}

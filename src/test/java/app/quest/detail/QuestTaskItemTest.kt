/*
 * Binds QuestTaskItem to freshly inflated rows and checks which settings leave the button
 * clickable, what the label says, and that a click hands the task back. The second test checks row
 * identity: rows match by task id, while their content also compares the done flag.
 */
package app.quest.detail

import android.app.Activity
import android.view.View
import databinding.QuestTaskItemBinding
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.quest.QuestTask
import jp.cyrinix.code.model.quest.QuestTaskTypeEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The quest detail's task row: which tasks can be opened, and how rows are matched. */
@RunWith(RobolectricTestRunner::class)
class QuestTaskItemTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Every task has the same value 10L and link; only type, done flag, id and title vary.
     */
    private fun task(type: QuestTaskTypeEnum, done: Boolean = false, taskId: Long = 1L, title: String = "") =
        QuestTask(title, done, type, 10L, taskId, "https://example.invalid/")

    @Test
    fun onlyOpenableTasksAndFinishedLinksBeforeExpiryAreClickable() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val clicked = mutableListOf<QuestTask>()
        // Defaults make a task openable, unlocked and with a far-future expiry, so each call
        // changes just one condition.
        fun bind(task: QuestTask, canOpen: Boolean = true, locked: Boolean = false, expiry: YMD = YMD(2999, 1, 1)): QuestTaskItemBinding {
            val binding = QuestTaskItemBinding.inflate(activity.layoutInflater, null, false)
            // The click lambda records the task, so the right task can be checked after a click.
            QuestTaskItem(false, task, canOpen, locked, false, expiry) { clicked += it }
                .bindToView(binding.root, 0)
            return binding
        }

        val purchase = bind(task(QuestTaskTypeEnum.PURCHASE))
        assertTrue(purchase.button.isClickable)
        assertEquals(View.VISIBLE, purchase.icon.visibility)
        // A purchase task gets a fixed label instead of its empty title.
        assertEquals("対象商品を購入する", purchase.label.text.toString())
        purchase.button.performClick()
        assertEquals(QuestTaskTypeEnum.PURCHASE, clicked.single().type)

        // An enquete task stops being clickable when locked or when it cannot be opened.
        assertFalse(bind(task(QuestTaskTypeEnum.ENQUETE), locked = true).button.isClickable)
        assertFalse(bind(task(QuestTaskTypeEnum.ENQUETE), canOpen = false).button.isClickable)

        // A finished external link stays clickable and shows its own title.
        val link = bind(task(QuestTaskTypeEnum.EXT_LINK, done = true, title = "Shop site"))
        assertTrue(link.button.isClickable)
        assertEquals("Shop site", link.label.text.toString())
        // Once the expiry has passed, the finished link is no longer clickable.
        assertFalse(bind(task(QuestTaskTypeEnum.EXT_LINK, done = true), expiry = YMD(2000, 1, 1)).button.isClickable)
    }

    @Test
    fun rowsAreTheSameByTaskIdButDifferInContentWhenDone() {
        val open = QuestTaskItem(false, task(QuestTaskTypeEnum.ENQUETE, taskId = 7L), true, false, false, YMD(2999, 1, 1)) {}
        val done = QuestTaskItem(false, task(QuestTaskTypeEnum.ENQUETE, done = true, taskId = 7L), true, false, false, YMD(2999, 1, 1)) {}
        val other = QuestTaskItem(false, task(QuestTaskTypeEnum.ENQUETE, taskId = 8L), true, false, false, YMD(2999, 1, 1)) {}
        // Same id 7 with different done flags means the same row with new content, so a Groupie
        // update rebinds it rather than replacing it.
        assertTrue(open.isSameAs(done))
        assertFalse(open.hasSameContentAs(done))
        assertFalse(open.isSameAs(other))
    }
}

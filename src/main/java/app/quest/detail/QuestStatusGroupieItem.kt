/*
 * Shows a quest's status as a title, an optional second line and a badge whose click calls
 * reloadTask. bind checks the states in a fixed order: cleared, finished, reloadable, unlimited
 * acceptance, then remaining count. The first state that holds decides the text, colours and
 * visibility. Only the last branch makes the badge visible, although the click listener is set in
 * every case.
 */
package app.quest.detail

import android.view.View
import androidx.core.content.ContextCompat
import app.binding3.TextPairBinding
import app.res2.R
import jp.cyrinix.code.model.quest.NewQuest
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Passes the fixed id 0L to BindableItem; hasSameContentAs rebinds the row whenever the quest
 * differs by equals.
 */
class QuestStatusGroupieItem(
    val quest: NewQuest,
    val reloadTask: () -> Unit,
) : BindableItem<TextPairBinding>(0L) {
    override fun getLayout(): Int = R.layout.text_pair

    override fun bind(viewBinding: TextPairBinding, position: Int) {
        val context = viewBinding.root.context

        // Reloadable means at least one task is done and the quest is not finished; it is checked
        // only after cleared, so a cleared quest never shows the reloadable text.
        val canReload = quest.tasks.any { it.done } && !quest.finished

        if (quest.cleared) {
            // Every branch sets the title's text and colour and the visibility of text2 and the
            // badge, so a recycled view keeps nothing from another quest's state.
            viewBinding.title.setTextColor(ContextCompat.getColor(context, R.color.green2))
            viewBinding.title.setText(R.string.quest_text_cleared)
            viewBinding.text2.visibility = View.GONE
            viewBinding.badge.visibility = View.GONE
        } else if (quest.finished) {
            viewBinding.title.setTextColor(ContextCompat.getColor(context, R.color.green2))
            viewBinding.title.setText(R.string.quest_text_finished)
            viewBinding.text2.visibility = View.GONE
            viewBinding.badge.visibility = View.GONE
        } else if (canReload) {
            viewBinding.title.setTextColor(ContextCompat.getColor(context, R.color.blue2))
            viewBinding.title.setText(R.string.quest_text_reloadable)
            viewBinding.text2.visibility = View.GONE
            viewBinding.badge.visibility = View.GONE
        } else if (quest.acceptCount == -1) {
            viewBinding.title.text = context.getString(R.string.quest_text_unlimited)
            viewBinding.text2.text = context.getString(R.string.quest_text_unlimited2)
            viewBinding.text2.visibility = View.VISIBLE
            listOf(viewBinding.title, viewBinding.text2).forEach { view ->
                view.setTextColor(ContextCompat.getColor(context, R.color.text_normal))
            }
            viewBinding.badge.visibility = View.GONE
        } else {
            // A restCount of 100 or more shows the infinite text with no second line; below 100
            // the count is formatted into text2, so 7 fills the remaining-times pattern with 7.
            if (quest.restCount >= 100) {
                viewBinding.title.text = context.getString(R.string.quest_text_infinite)
                viewBinding.text2.visibility = View.GONE
            } else {
                viewBinding.title.text = context.getString(R.string.quest_text_remaining)
                viewBinding.text2.visibility = View.VISIBLE
                viewBinding.text2.text = context.getString(R.string.quest_text_remaining_times_pattern, quest.restCount)
            }
            listOf(viewBinding.title, viewBinding.text2).forEach { view ->
                if (quest.restCount <= 10) {
                    view.setTextColor(ContextCompat.getColor(context, R.color.red2))
                } else {
                    view.setTextColor(ContextCompat.getColor(context, R.color.text_normal))
                }
            }
            viewBinding.badge.visibility = View.VISIBLE
        }
        viewBinding.badge.setOnClickListener {
            reloadTask()
        }
    }

    override fun initializeViewBinding(itemView: View): TextPairBinding {
        return TextPairBinding.bind(itemView)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is QuestStatusGroupieItem && this.quest == other.quest
    }
}

// The binding names these views titleText, subtitleText and badgeContainer.
private val TextPairBinding.title get() = titleText
private val TextPairBinding.text2 get() = subtitleText
private val TextPairBinding.badge get() = badgeContainer

/*
 * A list row for one quest task. The button's look and clickability depend on the task type, its
 * done state, the locked and canOpen flags and the quest's expiry day. bindView resolves the
 * button first, then the icon and label by type, then the trailing indicator and the background.
 * Both clickable states call the same onClick callback with the task. isSameItem matches rows by
 * taskId, while hasSameContent compares the displayed fields.
 */
package app.quest.detail

import android.view.View
import androidx.core.content.ContextCompat
import databinding.QuestTaskItemBinding
import itembinding.AbstractItem
import items.Item
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.now
import jp.cyrinix.code.model.quest.QuestTask
import jp.cyrinix.code.model.quest.QuestTaskTypeEnum
import app.res2.LayoutIds
import app.res2.MenuIds
import app.res2.StringIds
import app.res2.StyleIds

class QuestTaskItem(
    val highlighted: Boolean,
    val task: QuestTask,
    val canOpen: Boolean,
    val locked: Boolean,
    val hideArrow: Boolean,
    val questExpiredAt: YMD,
    val onClick: (QuestTask) -> Unit,
) : AbstractItem<QuestTaskItemBinding>() {
    override val layoutId: Int
        get() = MenuIds.questTaskItem

    override fun bindView(
        binding: QuestTaskItemBinding,
        position: Int
    ) {
        val context = binding.root.context

        // The label is reset to the task color on each bind, and only the link branch below
        // overrides it.
        binding.label.setTextColor(ContextCompat.getColor(context, StringIds.textTask))
        // A finished external link stays clickable until the quest expires.
        if (task.type == QuestTaskTypeEnum.EXT_LINK && task.done && now() <= questExpiredAt) {
            binding.button.setBackgroundResource(LayoutIds.buttonLink)
            binding.button.isClickable = true
            binding.label.setTextColor(ContextCompat.getColor(context, StringIds.textLink))
            binding.button.setOnClickListener { view ->
                onLinkClick(view)
            }
        } else
            if (locked || task.done) {
                binding.button.setBackgroundResource(LayoutIds.buttonDone)
                binding.button.isClickable = false
            } else if (!canOpen) {
                binding.button.setBackgroundResource(LayoutIds.buttonDisabled)
                binding.button.isClickable = false
            } else {
                // Only an openable PURCHASE task gets the purchase background; every other
                // openable type gets the open background.
                if (task.type == QuestTaskTypeEnum.PURCHASE) {
                    binding.button.setBackgroundResource(LayoutIds.buttonPurchase)
                } else {
                    binding.button.setBackgroundResource(LayoutIds.buttonOpen)
                }
                binding.button.isClickable = true
                binding.button.setOnClickListener { view ->
                    onActionClick(view)
                }
            }

        when (task.type) {
            QuestTaskTypeEnum.PURCHASE -> {
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageResource(LayoutIds.iconPurchase)
                binding.label.setText(StyleIds.taskPurchase)
            }
            QuestTaskTypeEnum.ENQUETE -> {
                binding.icon.visibility = View.GONE
                binding.label.setText(StyleIds.taskEnquete)
            }
            QuestTaskTypeEnum.EXT_LINK -> {
                binding.icon.visibility = View.GONE
                // An external link with an empty title falls back to the default link string.
                if (task.title.isEmpty())
                    binding.label.setText(StyleIds.taskExtLink)
                else
                    binding.label.text = task.title
            }
        }

        // The indicator image follows locked or done, ignoring the link case above. hideArrow only
        // hides the indicator and does not change its image.
        if (locked || task.done) {
            binding.next.setImageResource(LayoutIds.indicatorDone)
        } else {
            binding.next.setImageResource(LayoutIds.indicatorPending)
        }
        binding.next.visibility = if (hideArrow) View.GONE else View.VISIBLE

        if (highlighted) {
            binding.root.setBackgroundColor(ContextCompat.getColor(context, StringIds.backgroundHighlighted))
        } else {
            binding.root.setBackgroundColor(ContextCompat.getColor(context, StringIds.backgroundDefault))
        }
    }

    /**
     * Both click handlers ignore the clicked view and pass this item's task.
     */
    private fun onActionClick(view: View) {
        onClick(task)
    }

    private fun onLinkClick(view: View) {
        onClick(task)
    }

    override fun getViewBinding(view: View): QuestTaskItemBinding {
        return QuestTaskItemBinding.bind(view)
    }

    // Same content when every displayed field matches.
    override fun hasSameContent(other: Item<*>): Boolean {
        if (other is QuestTaskItem) {
            return (
                this.highlighted == other.highlighted &&
                this.task == other.task &&
                this.canOpen == other.canOpen &&
                this.locked == other.locked &&
                this.hideArrow == other.hideArrow &&
                this.questExpiredAt == other.questExpiredAt
            )
        }
        return false
    }

    // Same item when both show the same task.
    override fun isSameItem(other: Item<*>): Boolean {
        if (other is QuestTaskItem) {
            return other.task.taskId == task.taskId
        }
        return false
    }
}

/*
 * Groupie divider row whose background switches between the cleared and normal quest colors. Its
 * item id is borderType, so the inherited identity check pairs rows by that value, while equals,
 * hashCode and content comparison all use borderType and questCleared together.
 */
package app.quest.detail

import android.view.View
import androidx.core.content.ContextCompat
import app.binding3.RootLinearBinding
import app.res2.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class QuestDetailBorderItem(
    private val borderType: Int,
    private val questCleared: Boolean = false,
) : BindableItem<RootLinearBinding>(borderType.toLong()) {
    /**
     * Both branches set a color, so a recycled view never keeps another row's background.
     */
    override fun bind(binding: RootLinearBinding, position: Int) {
        val context = binding.root.context
        if (questCleared) {
            binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.quest_cleared_background))
        } else {
            binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.quest_background))
        }
    }

    override fun getLayout() = R.layout.item_quest_detail_border

    override fun initializeViewBinding(view: View): RootLinearBinding = RootLinearBinding.bind(view)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestDetailBorderItem) return false
        if (borderType != other.borderType) return false
        return questCleared == other.questCleared
    }

    /**
     * Consistent with equals: items equal by borderType and questCleared always produce the same
     * hash.
     */
    override fun hashCode(): Int {
        var result = borderType.hashCode()
        result = 31 * result + questCleared.hashCode()
        return result
    }

    override fun toString(): String =
        "QuestDetailBorderGroupieItem(borderType=$borderType, questCleared=$questCleared)"

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is QuestDetailBorderItem
                && borderType == other.borderType && questCleared == other.questCleared
}

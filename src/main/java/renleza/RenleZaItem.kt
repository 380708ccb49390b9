/*
 * A keyword history row that shows its keyword. A tap on the row passes the keyword to
 * onClickHistory, and a tap on delete passes historyId to onClickDelete.
 */
package renleza

import android.view.View
import bindings.KeywordHistoryItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import layouts.ViewTypes

class RenleZaItem(
    val historyId: Long,
    val keyword: String,
    val onClickHistory: (String) -> Unit,
    val onClickDelete: (Long) -> Unit,
): BindableItem<KeywordHistoryItemBinding>(historyId) {
    override fun getLayout(): Int = ViewTypes.KEYWORD_HISTORY_ITEM

    /**
     * Only the keyword is compared and the callbacks are ignored, so a row with an unchanged
     * keyword is not rebound with new lambdas.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other is RenleZaItem) {
            return other.keyword == keyword
        }
        return false
    }

    override fun bind(viewBinding: KeywordHistoryItemBinding, position: Int) {
        viewBinding.keywordText.text = keyword
        viewBinding.root.setOnClickListener { onClickHistory.invoke(keyword) }
        viewBinding.deleteButton.setOnClickListener { onClickDelete.invoke(historyId) }
    }

    override fun initializeViewBinding(view: View): KeywordHistoryItemBinding {
        return KeywordHistoryItemBinding.bind(view)
    }
}

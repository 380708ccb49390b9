package app.picker

import android.view.View
import androidx.annotation.StringRes
import app.res.LayoutIds
import app.ui.binding2.TextResourceBinding
import y6.Item
import z6.AbstractItem

/**
 * @see TextResourceBinding
 */
class TextResourceItem(@StringRes private val textResId: Int): AbstractItem<TextResourceBinding>() {
    override val layoutRes: Int
        get() = LayoutIds.itemTextResource

    override fun bindView(viewBinding: TextResourceBinding, position: Int) {
        viewBinding.textView.setText(textResId)
    }

    override fun createViewBinding(view: View): TextResourceBinding {
        return TextResourceBinding.bind(view)
    }

    override fun isItemSame(other: Item<*>): Boolean {
        return other is TextResourceItem && other.textResId == textResId
    }

    override fun isItemOfSameType(other: Item<*>): Boolean {
        // Unlike the other items here, the type check also requires the same textResId. Text items
        // with different strings never count as the same type.
        return other is TextResourceItem && other.textResId == textResId
    }
}

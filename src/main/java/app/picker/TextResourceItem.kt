/*
 * Shows a single string resource in a text row. Two items count as the same row with the same
 * content only when their resource ids match.
 */
package app.picker

import android.view.View
import androidx.annotation.StringRes
import app.res.LayoutIds
import app.ui.binding2.TextResourceBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * @see TextResourceBinding
 */
class TextResourceItem(@StringRes private val textResId: Int): BindableItem<TextResourceBinding>() {
    override fun getLayout(): Int =
        LayoutIds.itemTextResource

    override fun bind(viewBinding: TextResourceBinding, position: Int) {
        viewBinding.textView.setText(textResId)
    }

    override fun initializeViewBinding(view: View): TextResourceBinding {
        return TextResourceBinding.bind(view)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Equal ids mean identical text, so content matches exactly when identity does.
        return other is TextResourceItem && other.textResId == textResId
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is TextResourceItem && other.textResId == textResId
    }
}

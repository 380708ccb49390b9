/*
 * Shows one string resource as a text row; messageRes is its only state and is used both to bind
 * the text and to compare content.
 */
package app.status

import res.ViewTypes
import databinding.TextItemBinding
import android.view.View
import androidx.annotation.StringRes
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class TextItem(
    @StringRes val messageRes: Int
) : BindableItem<TextItemBinding>() {
    override fun bind(binding: TextItemBinding, position: Int) {
        // setText with an Int treats it as a resource id, so messageRes must name a string, as
        // @StringRes marks.
        binding.text.setText(messageRes)
    }

    override fun getLayout(): Int {
        return ViewTypes.TEXT
    }

    override fun getViewType(): Int {
        return 1
    }

    override fun initializeViewBinding(view: View): TextItemBinding {
        return TextItemBinding.bind(view)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is TextItem && messageRes == other.messageRes
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Any two TextItems pass here whatever their text. Only hasSameContentAs compares messageRes.
        return other is TextItem
    }
}

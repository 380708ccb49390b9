/*
 * A single text message row. Diffing treats every TextItem as the same row and rebinds it when the
 * text differs.
 */
package app.summary.items

import android.view.View
import app.calendar.databinding.TextItemBinding
import app.res.ResLayout
import app.res.ResStrings
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class TextItem(
    val text: String
) : BindableItem<TextItemBinding>() {

    override fun bind(viewBinding: TextItemBinding, position: Int) {
        // Text with no characters is replaced by the emptyText string resource. Whitespace-only
        // text is not empty, so it is shown as it is.
        if(text.isEmpty()) {
            viewBinding.textView.text = viewBinding.root.context.getString(ResStrings.emptyText)
        } else {
            viewBinding.textView.text = text
        }
    }

    override fun initializeViewBinding(view: View): TextItemBinding =
        TextItemBinding.bind(view)

    override fun getLayout(): Int = ResLayout.textItem

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other is TextItem) {
            return other.text == text
        }
        return false
    }

    /**
     * Any two TextItems match here; hasSameContentAs then compares the text itself.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is TextItem
}

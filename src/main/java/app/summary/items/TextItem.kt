package app.summary.items

import android.view.View
import app.calendar.databinding.TextItemBinding
import app.res.ResLayout
import app.res.ResStrings
import y6.i
import z6.a_2

class TextItem(
    val text: String
) : a_2<TextItemBinding>() {

    override fun u(viewBinding: TextItemBinding, position: Int) {
        // An empty string shows the emptyText resource instead of a blank line.
        if(text.isEmpty()) {
            viewBinding.textView.text = viewBinding.root.context.getString(ResStrings.emptyText)
        } else {
            viewBinding.textView.text = text
        }
    }

    override fun z(view: View): TextItemBinding =
        TextItemBinding.bind(view)

    override fun j(): Int = ResLayout.textItem

    override fun m(other: i<*>): Boolean {
        if (other is TextItem) {
            return other.text == text
        }
        return false
    }

    /**
     * Any two TextItems match here; m then compares the text itself.
     */
    override fun q(other: i<*>): Boolean = other is TextItem
}

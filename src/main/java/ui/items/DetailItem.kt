/*
 * Shows a single text row and, on tap, passes its text, extra and id to onClick.
 */
package ui.items

import android.view.View
import app.ui.binding2.GuidedLabelBinding
import app.res.LayoutIds
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class DetailItem(
    val text: String?,
    val extra: String?,
    private val id: Long,
    val onClick: (String?, String?, Long) -> Unit
) : BindableItem<GuidedLabelBinding>() {

    override fun getLayout(): Int = LayoutIds.guided_label

    override fun initializeViewBinding(view: View): GuidedLabelBinding =
        GuidedLabelBinding.bind(view)

    override fun bind(viewBinding: GuidedLabelBinding, position: Int) {
        // A null text is shown as an empty label.
        viewBinding.textView.text = text ?: ""
        viewBinding.root.setOnClickListener {
            onClick(text, extra, id)
        }
    }

    /**
     * Compares the three data fields but not onClick, so a new callback alone does not count as
     * changed content.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is DetailItem && other.text == text && other.extra == extra && other.id == id

    override fun isSameAs(other: Item<*>): Boolean =
        other is DetailItem
}

package ui.items

import android.view.View
import app.ui.binding2.GuidedLabelBinding
import app.res.LayoutIds
import y6.i
import z6.a_2

class DetailItem(
    val text: String?,
    val extra: String?,
    val id: Long,
    val onClick: (String?, String?, Long) -> Unit
) : a_2<GuidedLabelBinding>() {

    override fun j(): Int = LayoutIds.guided_label

    override fun z(view: View): GuidedLabelBinding =
        GuidedLabelBinding.bind(view)

    override fun u(viewBinding: GuidedLabelBinding, position: Int) {
        // A null text shows as empty, but onClick still receives the raw null.
        viewBinding.textView.text = text ?: ""
        viewBinding.root.setOnClickListener {
            onClick(text, extra, id)
        }
    }

    /**
     * All three values must match; onClick is not compared.
     */
    override fun m(other: i<*>): Boolean =
        other is DetailItem && other.text == text && other.extra == extra && other.id == id

    override fun q(other: i<*>): Boolean =
        other is DetailItem
}

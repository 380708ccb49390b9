/*
 * Renders one product row from a Commodity, or shows placeholder text when there is none. bind
 * picks one of three cases in order: a commodity, the string-resource placeholder when
 * showPlaceholder is set, or the given placeholderText. The caption color is then chosen
 * separately from that case. The diff methods compare every constructor value except onClick.
 */
package app.product.list

import app.res.ColorIds
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding2.MainContentBinding
import android.view.View
import androidx.core.content.ContextCompat
import jp.cyrinix.code.model.barcode.Commodity
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class CommodityItem(
    private val readOnly: Boolean,
    private val commodity: Commodity?,
    private val showPlaceholder: Boolean,
    private val placeholderText: String?,
    private val onClick: (Commodity?) -> Unit,
) : BindableItem<MainContentBinding>() {
    override fun getLayout(): Int {
        return LayoutIds.item_main_content
    }

    public override fun initializeViewBinding(view: View): MainContentBinding {
        // ViewBinding that belongs to this item
        return MainContentBinding.bind(view)
    }

    override fun bind(viewBinding: MainContentBinding, position: Int) {
        val context = viewBinding.root.context

        // The commodity case takes priority over both placeholder options. When none of the three
        // cases applies, only the caption color below is set.
        if (commodity != null) {
            viewBinding.title.visibility = View.VISIBLE
            viewBinding.title.text = commodity.makerName

            viewBinding.caption.text = commodity.name

            // hasCandidate controls the icon and the subtitle together: both are shown or both are
            // gone.
            viewBinding.icon.visibility = if (commodity.hasCandidate) {
                View.VISIBLE
            } else {
                View.GONE
            }
            viewBinding.subtitle.visibility = if (commodity.hasCandidate) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Only this branch sets a click listener. Placeholder rows clear it and are not clickable.
            if (readOnly) {
                viewBinding.root.isClickable = false
            } else {
                viewBinding.root.isClickable = true
                viewBinding.root.setOnClickListener { onClick(commodity) }
            }
        } else if (showPlaceholder) {
            viewBinding.title.visibility = View.GONE

            viewBinding.caption.text = context.getString(StringIds.product_placeholder)
            viewBinding.root.setOnClickListener(null)
            viewBinding.root.isClickable = false

            viewBinding.icon.visibility = View.GONE
            viewBinding.subtitle.visibility = View.GONE
        } else if (placeholderText != null) {
            viewBinding.title.visibility = View.GONE

            viewBinding.caption.text = placeholderText
            viewBinding.root.setOnClickListener(null)
            viewBinding.root.isClickable = false

            viewBinding.icon.visibility = View.GONE
            viewBinding.subtitle.visibility = View.GONE
        }

        // The color depends on readOnly and on a null commodity, not on hasCandidate. For example,
        // an editable commodity with hasCandidate false still gets productCaptionHasCandidate.
        if (readOnly || commodity == null) {
            viewBinding.caption.setTextColor(ContextCompat.getColor(context, ColorIds.productCaption))
        } else {
            viewBinding.caption.setTextColor(ContextCompat.getColor(context, ColorIds.productCaptionHasCandidate))
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is CommodityItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // commodity is compared with ==, so its equals decides. onClick is ignored, so a changed
        // lambda alone does not count as new content.
        if (other is CommodityItem) {
            return (other.readOnly == readOnly &&
                    other.commodity == commodity &&
                    other.placeholderText == placeholderText &&
                    other.showPlaceholder == showPlaceholder)
        }
        return false
    }
}

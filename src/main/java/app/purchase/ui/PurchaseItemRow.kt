/*
 * Binds one purchase item into a list row with a colour marker, an icon showing its state, name
 * and category text, an optional price and a click handler. The icon state follows a fixed
 * priority: selected, then adjustment, then categorized, then uncategorized. The text lines are
 * chosen separately, from showName, whether the item is an adjustment and whether it has a
 * commodity. Tapping the row passes the item id to onClick.
 */
package app.purchase.ui

import android.net.Uri
import android.view.View
import app.image.ImageSources
import app.res.R
import app.ui.binding2.PurchaseItemRowBinding
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.text.NumberFormat
import java.util.Locale
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class PurchaseItemRow(
    val item: PurchaseItem,
    val category: SpendingCategory?,
    val categoryHierarchy: String,
    val selected: Boolean,
    val showPrice: Boolean,
    val showName: Boolean,
    val onClick: (itemId: Long) -> Unit
) : BindableItem<PurchaseItemRowBinding>() {

    override fun hasSameContentAs(item: Item<*>): Boolean {
        return when (item) {
            is PurchaseItemRow -> {
                // Compares every constructor value that affects the display except onClick, so any
                // visible change triggers a rebind.
                item.item == this.item && item.category == this.category && item.categoryHierarchy == this.categoryHierarchy && item.selected == this.selected && item.showPrice == this.showPrice && item.showName == this.showName
            }
            else -> {
                false
            }
        }
    }

    override fun isSameAs(item: Item<*>): Boolean {
        // Rows are matched by purchase item id, so an edited item keeps its row and is diffed by
        // content.
        return item is PurchaseItemRow && this.item.id == item.item.id
    }

    override fun getLayout(): Int {
        return R.layout.purchase_item_row
    }

    override fun initializeViewBinding(view: View): PurchaseItemRowBinding {
        return PurchaseItemRowBinding.bind(view)
    }

    override fun bind(viewBinding: PurchaseItemRowBinding, position: Int) {
        val context = viewBinding.root.context
        // The branch order sets priority: a selected adjustment item shows the orange check, not
        // the adjustment icon.
        if (selected) {
            viewBinding.questionText.visibility = View.GONE
            viewBinding.checkOrangeCover.visibility = View.VISIBLE
            viewBinding.iconImage.visibility = View.GONE
            viewBinding.checkImage.visibility = View.VISIBLE
            viewBinding.colorView.setColor(ContextCompat.getColor(context, R.color.orange))
            viewBinding.iconImage.visibility = View.GONE
            viewBinding.adjustmentIconImage.visibility = View.GONE
        } else if (item.adjustment) {
            viewBinding.questionText.visibility = View.GONE
            viewBinding.checkOrangeCover.visibility = View.GONE
            viewBinding.iconImage.visibility = View.VISIBLE
            viewBinding.checkImage.visibility = View.GONE
            viewBinding.colorView.setColor(ContextCompat.getColor(context, R.color.adjustment))
            viewBinding.iconImage.visibility = View.GONE
            viewBinding.adjustmentIconImage.visibility = View.VISIBLE
        } else if (item.category != null) {
            viewBinding.questionText.visibility = View.GONE
            viewBinding.checkOrangeCover.visibility = View.GONE
            viewBinding.iconImage.visibility = View.VISIBLE
            viewBinding.checkImage.visibility = View.GONE
            category?.color?.let {
                viewBinding.colorView.setColor(it.toInt())
            }
            viewBinding.adjustmentIconImage.visibility = View.GONE
            // Appends crop, width and dpr query parameters to the icon URL and keeps any existing
            // ones; on a density of 3.0 the request asks for width=40 with dpr=3.0.
            category?.iconImageUrl?.let {
                // Density is formatted to one decimal, e.g. 2.625 becomes "2.6", and the decimal
                // separator is always a dot.
                val imageUri = String.format(Locale.US, "%.1f", viewBinding.root.resources.displayMetrics.density).let { dpr ->
                    Uri.parse(it)
                        .buildUpon()
                        .appendQueryParameter("crop", "1:1,smart")
                        .appendQueryParameter("width", "40")
                        .appendQueryParameter("dpr", dpr)
                        .build()
                }
                ImageSources.instance.fromUri(imageUri).into(viewBinding.iconImage)
            }
        } else {
            // With no category at all, the question text replaces the icon and the marker takes
            // the uncategorized colour.
            viewBinding.questionText.visibility = View.VISIBLE
            viewBinding.checkOrangeCover.visibility = View.GONE
            viewBinding.iconImage.visibility = View.GONE
            viewBinding.checkImage.visibility = View.GONE
            viewBinding.adjustmentIconImage.visibility = View.GONE
            viewBinding.colorView.setColor(
                ResourcesCompat.getColor(viewBinding.root.resources, R.color.uncategorized, null)
            )
        }
        // Text layout is decided independently of the icon branch. Adjustment items always show
        // the localized adjustment label, in the name line when showName is set and otherwise in
        // the hierarchy line.
        if (item.adjustment) {
            if (showName) {
                viewBinding.name.visibility = View.VISIBLE
                viewBinding.name.text = context.getString(R.string.adjustment)
                viewBinding.hierarchy.text = categoryHierarchy
            } else {
                viewBinding.name.visibility = View.GONE
                viewBinding.hierarchy.text = context.getString(R.string.adjustment)
            }
        } else {
            if (showName) {
                viewBinding.name.visibility = View.VISIBLE
                // Falls back from the commodity name to the category name to an empty string, so
                // the line is always overwritten on rebind.
                viewBinding.name.text = item.commodity?.name ?: category?.name ?: ""
                viewBinding.name.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                viewBinding.hierarchy.text = categoryHierarchy
            } else if (item.commodity != null) {
                viewBinding.name.visibility = View.VISIBLE
                viewBinding.name.text = item.commodity?.makerName ?: ""
                viewBinding.name.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                viewBinding.hierarchy.text = item.commodity?.name ?: ""
            } else {
                viewBinding.name.visibility = View.GONE
                viewBinding.hierarchy.text = category?.name ?: ""
            }
        }
        viewBinding.price.visibility = if (showPrice) View.VISIBLE else View.GONE
        viewBinding.price.text =
            viewBinding.root.context.getString(
                R.string.price_format,
                NumberFormat.getInstance(Locale.JAPAN).format(item.price)
            )
        // Set on each bind, so a recycled view reports the id of the item bound last.
        viewBinding.root.setOnClickListener {
            onItemClick(it)
        }
    }

    private fun onItemClick(it: View) {
        onClick(item.id)
    }
}

/*
 * Shows a purchase date as a tappable list row, formatted from its year, month and day, and
 * reports taps through a no-argument callback. The row redraws only when the date value changes.
 */
package ui.items

import android.view.View
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding2.TitleGuideBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Calendar
import java.util.Date

class PurchaseDateItem(
    val purchasedAt: Date,
    val onClick: () -> Unit,
) : BindableItem<TitleGuideBinding>() {
    override fun getLayout() = LayoutIds.item_purchase_date
    override fun initializeViewBinding(view: View): TitleGuideBinding = TitleGuideBinding.bind(view)
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is PurchaseDateItem && other.purchasedAt == purchasedAt

    override fun isSameAs(other: Item<*>): Boolean = other is PurchaseDateItem

    override fun bind(viewBinding: TitleGuideBinding, position: Int) {
        // Calendar.getInstance() uses the device's default time zone, so the shown day can differ
        // from the day in another zone for the same instant.
        viewBinding.titleText.text = Calendar.getInstance().apply { time = purchasedAt }.let {
            // Calendar.MONTH counts from zero, so March reads as 2 and the +1 shows it as 3.
            viewBinding.root.context.getString(StringIds.purchase_date_format, it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH])
        }

        // The listener is set again on every bind, so a recycled view always calls this item's
        // callback.
        viewBinding.root.setOnClickListener { notifyClick() }
    }

    private fun notifyClick() = onClick()
}

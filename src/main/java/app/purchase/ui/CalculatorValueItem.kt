/*
 * Adapter row showing one calculator value, whose own text can be replaced by an adjusted figure
 * and followed by a rest-adjustment line. bindView picks the text colour and formatting from
 * whether adjustedPrice is set, then shows or hides the adjustment line. Taps always report the
 * original value's intValue, not the adjusted one. Identity compares the value and both optional
 * numbers, while content only checks the type.
 */
package app.purchase.ui

import android.view.View
import androidx.core.content.ContextCompat
import app.adapter.AbstractItem
import app.adapter.Item
import app.res.DimenIds
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding2.CalculatorValueItemBinding
import jp.cyrinix.code.model.calculator.CalculatorValue
import java.text.NumberFormat
import java.util.Locale

class CalculatorValueItem(
    private val price: CalculatorValue,
    private val adjustedPrice: Int? = null,
    private val restAdjustment: Int? = null,
    private val onClick: (Int) ->  Unit
)
    : AbstractItem<CalculatorValueItemBinding>()
{
    override fun bindView(viewBinding: CalculatorValueItemBinding, position: Int)
    {
        val ctx = viewBinding.root.context

        // An adjusted price overrides the value's own formatting and is grouped with Japanese
        // locale separators; for example, 12345 becomes "12,345".
        if (adjustedPrice != null) {
            viewBinding.price.setTextColor(ContextCompat.getColor(ctx, DimenIds.adjustedPriceText))
            val formatter = NumberFormat.getInstance(Locale.JAPAN)
            viewBinding.price.text = formatter.format(adjustedPrice)
        } else {
            viewBinding.price.setTextColor(ContextCompat.getColor(ctx, DimenIds.priceText))
            viewBinding.price.text = price.formattedString()
        }

        // Visibility is set in both branches because row views are recycled, so a row without an
        // adjustment cannot keep a line left by an earlier row.
        if (restAdjustment != null) {
            viewBinding.restAdjustmentPrice.visibility = View.VISIBLE

            val formatter = NumberFormat.getInstance(Locale.JAPAN)
            val adjustment = formatter.format(restAdjustment)
            viewBinding.restAdjustmentPrice.text = ctx.getString(StringIds.restAdjustmentPriceFormat, adjustment)
        } else {
            viewBinding.restAdjustmentPrice.visibility = View.GONE
        }

        viewBinding.root.setOnClickListener { onClick(price.intValue) }
    }

    override fun getViewHolder(v: View): CalculatorValueItemBinding
    {
        return CalculatorValueItemBinding.bind(v)
    }

    override fun getType(): Int
    {
        return LayoutIds.calculatorValueItem
    }

    override fun isSameItem(other: Item<*>): Boolean
    {
        return other is CalculatorValueItem
            && other.price == price
            && other.adjustedPrice == adjustedPrice
            && other.restAdjustment == restAdjustment
    }

    override fun isSameContent(other: Item<*>): Boolean
    {
        return other is CalculatorValueItem
    }
}

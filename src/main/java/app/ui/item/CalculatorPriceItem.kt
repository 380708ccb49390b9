/*
 * A list row that shows one calculator price as formatted text and, when the row is tapped, passes
 * that price's integer value to the caller's onClick.
 */
package app.ui.item

import android.view.View
import app.calendar.databinding.CalculatorPriceBinding
import app.res.R
import app.ui.base.AbstractItem
import app.ui.base.Item
import jp.cyrinix.code.model.calculator.CalculatorValue

class CalculatorPriceItem(
    val price: CalculatorValue,
    val onClick: (value: Int) -> Unit
) : AbstractItem<CalculatorPriceBinding>() {
    override fun getLayoutRes(): Int = R.layout.calculator_price

    override fun createViewBinding(view: View): CalculatorPriceBinding {
        return CalculatorPriceBinding.bind(view)
    }

    override fun bindView(viewBinding: CalculatorPriceBinding, position: Int) {
        viewBinding.priceText.text = price.formattedString()
        viewBinding.root.setOnClickListener {
            onClick.invoke(price.intValue)
        }
    }

    /**
     * Any CalculatorPriceItem counts as the same item, so content equality rests on price alone;
     * onClick is never compared.
     */
    override fun isItemSame(other: Item<*>) = other is CalculatorPriceItem
    override fun isContentSame(other: Item<*>) = if (other is CalculatorPriceItem) {
        other.price == price
    } else {
        false
    }
}

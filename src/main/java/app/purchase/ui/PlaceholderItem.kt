/*
 * Placeholder row that binds nothing and shows only its layout. It overrides neither diff check,
 * so how it compares to other rows comes entirely from AbstractItem.
 */
package app.purchase.ui

import android.view.View
import app.adapter.AbstractItem
import app.calendar.databinding.PlaceholderItemBinding
import app.res.ResLayout

class PlaceholderItem
    : AbstractItem<PlaceholderItemBinding>()
{
    override fun bindView(viewBinding: PlaceholderItemBinding, position: Int) {
    }

    override fun getViewHolder(v: View): PlaceholderItemBinding {
        return PlaceholderItemBinding.bind(v)
    }

    override fun getType(): Int {
        return ResLayout.placeholderItem
    }
}

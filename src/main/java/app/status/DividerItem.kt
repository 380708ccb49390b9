package app.status

import res.ViewTypes
import databinding.DividerBinding
import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Holds no data, so bind binds nothing, and any two DividerItems pass both hasSameContentAs and isSameAs.
 */
class DividerItem : BindableItem<DividerBinding>() {
    override fun bind(binding: DividerBinding, position: Int) {}

    override fun getLayout(): Int {
        return ViewTypes.DIVIDER
    }

    override fun getViewType(): Int {
        return 2
    }

    override fun initializeViewBinding(view: View): DividerBinding {
        return DividerBinding.bind(view)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is DividerItem
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is DividerItem
    }
}

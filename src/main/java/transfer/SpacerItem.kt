/*
 * A Groupie list row that inflates the spacer layout and binds nothing; diffing treats every
 * spacer as the same item.
 */
package transfer

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import binding.SpacerItemBinding as SpacerBinding
import resources.LayoutIds

class SpacerItem : BindableItem<SpacerBinding>() {
    override fun getLayout(): Int = LayoutIds.spacer

    override fun bind(viewBinding: SpacerBinding, position: Int) = Unit

    override fun initializeViewBinding(view: View): SpacerBinding = SpacerBinding.bind(view)

    /**
     * A matching type means matching content, so spacers are never reported as changed.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = isSameAs(other)

    override fun isSameAs(other: Item<*>): Boolean = other is SpacerItem
}

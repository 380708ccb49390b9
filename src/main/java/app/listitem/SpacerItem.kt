/*
 * A Groupie list row that inflates the spacer layout to add space between rows.
 */
package app.listitem

import resources.LayoutIds
import binding.SpacerItemBinding
import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class SpacerItem : BindableItem<SpacerItemBinding>() {
    override fun getLayout(): Int = LayoutIds.spacerItem

    /**
     * The spacer has no content, so binding does nothing.
     */
    override fun bind(viewBinding: SpacerItemBinding, position: Int) {}

    override fun initializeViewBinding(view: View): SpacerItemBinding = SpacerItemBinding.bind(view)

    /**
     * All SpacerItem instances match one another, so diffing treats them as the same row.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is SpacerItem
}

package app.list.items

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import databinding.SpacerItemBinding
import res.ResLayout

class SpacerItem : BindableItem<SpacerItemBinding>() {
    /*
     * This method return the layout resource id for this item
     */
    override fun getLayout(): Int = ResLayout.spacerItem

    /*
     * used to bind the data of this item to a view
     */
    override fun bind(viewBinding: SpacerItemBinding, position: Int) {
        // noop
    }

    override fun initializeViewBinding(view: View): SpacerItemBinding {
        return SpacerItemBinding.bind(view)
    }

    /**
     * A spacer holds no data, so any two SpacerItems are the same item with the same content.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is SpacerItem

    /**
     * Content never differs between spacers.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = other is SpacerItem
}

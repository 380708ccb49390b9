package app.list.items

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import databinding.ClickItemBinding
import res.ResLayout

/**
 * Each click runs the onClick passed in at construction.
 */
class ClickItem(private val onClick: () -> Unit) : BindableItem<ClickItemBinding>() {
    /*
     * This method return the layout resource id for this item
     */
    override fun getLayout(): Int = ResLayout.clickItem

    /*
     * used to bind the data of this item to a view
     */
    override fun bind(viewBinding: ClickItemBinding, position: Int) {
        viewBinding.button.setOnClickListener {
            onClick()
        }
    }

    override fun initializeViewBinding(view: View): ClickItemBinding {
        return ClickItemBinding.bind(view)
    }

    /**
     * Every ClickItem counts as the same item, and onClick is never compared.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is ClickItem

    /**
     * A changed onClick alone does not count as a content change.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = other is ClickItem
}

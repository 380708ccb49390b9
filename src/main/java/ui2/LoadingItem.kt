/*
 * Stateless loading indicator item that starts its animation view on every bind; any two
 * LoadingItems count as the same item with the same content, so diffing sees no change between
 * them.
 */
package ui2

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import databinding.ItemLoadingBinding
import resources.ViewTypes

class LoadingItem : BindableItem<ItemLoadingBinding>() {
    override fun getLayout(): Int {
        return ViewTypes.itemLoading
    }

    override fun initializeViewBinding(view: View): ItemLoadingBinding {
        return ItemLoadingBinding.bind(view)
    }

    override fun bind(
        viewBinding: ItemLoadingBinding,
        position: Int,
    ) {
        viewBinding.loadingView.start()
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return this.isSameAs(other)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is LoadingItem
    }
}

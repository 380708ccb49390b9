/*
 * A list row that shows a client string and a title in two text views of ClientItemBinding, laid
 * out from MenuIds.clientItem. getViewBinding binds the inflated view, bindView fills both texts
 * on each bind, and hasSameContent compares the same two strings.
 */
package app.quest.detail

import android.view.View
import databinding.ClientItemBinding
import itembinding.AbstractItem
import items.Item
import app.res2.MenuIds

class ClientItem(
    val client: String,
    val title: String,
) : AbstractItem<ClientItemBinding>(0L) {
    override val layoutId: Int
        get() = MenuIds.clientItem

    override fun bindView(
        binding: ClientItemBinding,
        position: Int
    ) {
        binding.clientText.text = client
        binding.titleText.text = title
    }

    override fun getViewBinding(view: View): ClientItemBinding {
        return ClientItemBinding.bind(view)
    }

    // Same content when client and title match.
    override fun hasSameContent(other: Item<*>): Boolean {
        if (other is ClientItem) {
            return (
                this.client == other.client &&
                this.title == other.title
            )
        }
        // An item of any other class never counts as having the same content.
        return false
    }
}

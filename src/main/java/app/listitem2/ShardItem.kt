/*
 * A Groupie row that shows a shard's coin cost as text and calls the supplied lambda when the row
 * is clicked.
 */
package app.listitem2

import android.view.View

import app.binding3.ShardBinding
import app.res2.MenuIds

import jp.cyrinix.code.model.shard.Shard

import com.xwray.groupie.Item

import com.xwray.groupie.viewbinding.BindableItem

class ShardItem(
    val shard: Shard,
    private val onClick: () -> Unit,
): BindableItem<ShardBinding>() {

    override fun getLayout(): Int = MenuIds.item_shard

    override fun initializeViewBinding(v: View): ShardBinding {
        return ShardBinding.bind(v)
    }

    override fun bind(binding: ShardBinding, position: Int) {
        // The template makes a String, so the value is never taken by setText as a resource id.
        binding.coinText.text = "${shard.consumeCoin}"

        binding.root.setOnClickListener { onClick() }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Equality of the shard decides whether the row is rebound.
        return other is ShardItem && other.shard == this.shard
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Any two ShardItems match here, and hasSameContentAs then compares the shard itself.
        return other is ShardItem
    }
}

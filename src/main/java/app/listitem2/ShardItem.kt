package app.listitem2

import android.view.View

import app.binding3.ShardBinding
import app.res2.MenuIds

import jp.cyrinix.code.model.shard.Shard

import y6.i

import z6.a_2

class ShardItem(
    val shard: Shard,
    private val onClick: () -> Unit,
): a_2<ShardBinding>() {

    override fun j(): Int = MenuIds.item_shard

    override fun z(v: View): ShardBinding {
        return ShardBinding.bind(v)
    }

    override fun u(binding: ShardBinding, position: Int) {
        // consumeCoin is shown as plain text, with no number formatting.
        binding.coinText.text = "${shard.consumeCoin}"

        binding.root.setOnClickListener { onClick() }
    }

    override fun m(other: i<*>): Boolean {
        return other is ShardItem && other.shard == this.shard
    }

    override fun q(other: i<*>): Boolean {
        // Any two ShardItems match here, and m then compares the shard itself.
        return other is ShardItem
    }
}

package app.listitem2

import android.view.View

import app.binding3.EvsaBexRewardBinding
import app.image.ImageSources
import app.res2.LayoutIds
import app.res2.MenuIds

import jp.cyrinix.code.model.all.EvsaBexListItem

import y6.i

import z6.a_2

class EvsaBexRewardItem(
    private val item: EvsaBexListItem.Reward,
    private val onClick: () -> Unit,
) : a_2<EvsaBexRewardBinding>() {

    override fun j(): Int = MenuIds.item_all_matter_reward

    override fun z(v: View): EvsaBexRewardBinding {
        return EvsaBexRewardBinding.bind(v)
    }

    override fun u(binding: EvsaBexRewardBinding, position: Int) {
        val ctx = binding.root.context

        // サムネイル
        val request = if (item.thumbnailUrl.isNotEmpty()) {
            // This uses the same crop, width and density URL as the quest row.
            ImageSources.instance.fromThrowableMayBe(
                String.format("%s?crop=1:1,smart&width=178&dpr=%.1f",
                    item.thumbnailUrl,
                    ctx.resources.displayMetrics.density)
            ).placeholder(LayoutIds.thumbnail_placeholder)
        } else {
            // An empty URL falls back to the fixed "none" thumbnail without a network request.
            ImageSources.instance.fromResource(LayoutIds.thumbnail_none)
        }
        request.into(binding.evsaBexRewardThumbnail)

        binding.root.setOnClickListener { onClick() }
    }

    override fun m(other: i<*>): Boolean {
        // Content matches only when the whole reward item is equal.
        return other is EvsaBexRewardItem && other.item == this.item
    }

    override fun q(other: i<*>): Boolean {
        // Identity is the targetId alone.
        return other is EvsaBexRewardItem && other.item.targetId == this.item.targetId
    }
}

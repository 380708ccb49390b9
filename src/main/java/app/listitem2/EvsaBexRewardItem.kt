/*
 * Binds one reward entry into a Groupie row: a thumbnail from a density-sized URL, or a fallback
 * resource when the URL is empty, and a click that calls the supplied lambda with no argument.
 */
package app.listitem2

import android.view.View

import app.binding3.EvsaBexRewardBinding
import app.image.ImageSources
import app.res2.LayoutIds
import app.res2.MenuIds

import jp.cyrinix.code.model.all.EvsaBexListItem

import com.xwray.groupie.Item

import com.xwray.groupie.viewbinding.BindableItem
import java.util.Locale

class EvsaBexRewardItem(
    private val item: EvsaBexListItem.Reward,
    private val onClick: () -> Unit,
) : BindableItem<EvsaBexRewardBinding>() {

    override fun getLayout(): Int = MenuIds.item_all_matter_reward

    override fun initializeViewBinding(v: View): EvsaBexRewardBinding {
        return EvsaBexRewardBinding.bind(v)
    }

    override fun bind(binding: EvsaBexRewardBinding, position: Int) {
        val ctx = binding.root.context

        // サムネイル
        val request = if (item.thumbnailUrl.isNotEmpty()) {
            // This builds the URL the same way as the quest row. Locale.US keeps a point as the
            // decimal separator, so a density of 3.0 gives dpr=3.0.
            ImageSources.instance.fromThrowableMayBe(
                String.format(Locale.US, "%s?crop=1:1,smart&width=178&dpr=%.1f",
                    item.thumbnailUrl,
                    ctx.resources.displayMetrics.density)
            ).placeholder(LayoutIds.thumbnail_placeholder)
        } else {
            ImageSources.instance.fromResource(LayoutIds.thumbnail_none)
        }
        request.into(binding.evsaBexRewardThumbnail)

        binding.root.setOnClickListener { onClick() }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is EvsaBexRewardItem && other.item == this.item
    }

    /**
     * Rows match by target id and count as unchanged only when the whole items are equal under ==.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is EvsaBexRewardItem && other.item.targetId == this.item.targetId
    }
}

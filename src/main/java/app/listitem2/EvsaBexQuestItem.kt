/*
 * Binds one quest entry into a Groupie row: a thumbnail, an optional label badge, a prize block
 * styled by prize kind, and a click that reports the quest's target id. Rows are recycled, so bind
 * resets each property it may change. It restores the title's layout colour and size from values
 * recorded for each view.
 */
package app.listitem2

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.binding3.EvsaBexQuestBinding
import app.image.ImageSources
import app.res2.LayoutIds
import app.res2.MenuIds
import app.res2.StringIds
import app.res2.StyleIds

import jp.cyrinix.code.model.all.EvsaBexListItem
import jp.cyrinix.code.model.all.EvsaBexListItemLabelEnum
import jp.cyrinix.code.model.quest.QuestPrize

import com.xwray.groupie.Item

import com.xwray.groupie.viewbinding.BindableItem
import java.util.WeakHashMap
import java.util.Locale

class EvsaBexQuestItem(
    private val item: EvsaBexListItem.Quest,
    private val onClick: (id: Long) -> Unit,
) : BindableItem<EvsaBexQuestBinding>() {

    override fun getLayout(): Int = MenuIds.item_all_matter_quest

    override fun initializeViewBinding(v: View): EvsaBexQuestBinding {
        // Runs once for each new view, before any bind, so getOrPut captures the untouched layout
        // values and keeps that first record.
        return EvsaBexQuestBinding.bind(v).also {
            defaultTitleColors.getOrPut(it.prizeTitle) { it.prizeTitle.textColors }
            defaultTitleSizes.getOrPut(it.prizeTitle) { it.prizeTitle.textSize }
        }
    }

    override fun bind(binding: EvsaBexQuestBinding, position: Int) {
        val ctx = binding.root.context

        // サムネイル
        val request = if (item.thumbnailUrl.isNotEmpty()) {
            // The density is formatted with Locale.US, so the decimal separator is always a point;
            // a density of 2.625 becomes dpr=2.6.
            ImageSources.instance.fromThrowableMayBe(
                String.format(Locale.US, "%s?crop=1:1,smart&width=178&dpr=%.1f",
                    item.thumbnailUrl,
                    ctx.resources.displayMetrics.density)
            ).placeholder(LayoutIds.thumbnail_placeholder)
        } else {
            ImageSources.instance.fromResource(LayoutIds.thumbnail_none)
        }
        request.into(binding.evsaBexQuestThumbnail)
        binding.evsaBexQuestThumbnail.contentDescription = item.title

        // ラベル
        when (item.label) {
            // Each matched label maps to an image resource and a string resource for the
            // description. Any other label gives null and hides the badge.
            EvsaBexListItemLabelEnum.NEW -> LayoutIds.label_new to StyleIds.label_new
            EvsaBexListItemLabelEnum.FOR_YOU -> LayoutIds.label_for_you to StyleIds.label_for_you
            EvsaBexListItemLabelEnum.PROGRESS -> LayoutIds.label_progress to StyleIds.label_progress
            else -> null
        }?.let { (resource, contentDescription) ->
            binding.evsaBexQuestLabel.visibility = View.VISIBLE
            binding.evsaBexQuestLabel.setImageResource(resource)
            binding.evsaBexQuestLabel.contentDescription = ctx.getString(contentDescription)
        } ?: run {
            binding.evsaBexQuestLabel.visibility = View.GONE
        }

        // 報酬
        item.prize.let { prize ->
            if (prize is QuestPrize.Tamaru && prize.isLargeSum) {
                // Only a large-sum Tamaru prize gets a background colour. Every other prize clears
                // it, so a recycled row does not keep an old one.
                binding.prizeBackground.setBackgroundColor(ContextCompat.getColor(ctx, StringIds.prize_large_sum_background))
            } else {
                binding.prizeBackground.background = null
            }
            binding.prizeIcon.setImageResource(when {
                prize is QuestPrize.Gift -> LayoutIds.prize_gift
                prize is QuestPrize.Tamaru && prize.isLargeSum -> LayoutIds.prize_tamaru_large
                else -> LayoutIds.prize_default
            })
            binding.prizeIcon.contentDescription = ctx.getString(
                if (prize is QuestPrize.Gift) StyleIds.prize_gift else StyleIds.prize_default
            )
            binding.prizeTitle.text = prize.title
            if (prize is QuestPrize.Tamaru && prize.isLargeSum) {
                binding.prizeTitle.setTextColor(ContextCompat.getColor(ctx, StringIds.prize_large_sum_text))
            } else {
                // Restores the colour recorded in initializeViewBinding, undoing a large-sum
                // colour left on this view by an earlier bind.
                defaultTitleColors[binding.prizeTitle]?.let { binding.prizeTitle.setTextColor(it) }
            }
            if (prize is QuestPrize.Gift) {
                binding.prizeTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            } else {
                // textSize was recorded in pixels, so it is set back with COMPLEX_UNIT_PX. A Gift
                // prize instead gets a fixed 12dp.
                defaultTitleSizes[binding.prizeTitle]?.let { binding.prizeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            }
        }

        binding.root.setOnClickListener { onClick(item.targetId) }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is EvsaBexQuestItem && other.item == this.item
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Identity is the target id, while hasSameContentAs compares whole items with ==, so a
        // changed quest that keeps its id is diffed as an update.
        return other is EvsaBexQuestItem && other.item.targetId == this.item.targetId
    }

    private companion object {
        // Title colour and size from the layout, recorded per view before any bind changes them.
        private val defaultTitleColors = WeakHashMap<TextView, ColorStateList>()
        private val defaultTitleSizes = WeakHashMap<TextView, Float>()
    }
}

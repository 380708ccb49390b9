/*
 * Binds one quest to a square tile with a thumbnail, a single status badge and a prize caption,
 * and taps pass the quest id to onClick. createBinding records each caption view's layout text
 * size in a shared weak map before any bind runs. bind reads that size back to undo the gift
 * caption's fixed size when the same view later shows a tamaru prize.
 */
package app.listitem2

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.binding3.SquareFrameBinding
import app.image.ImageSources
import app.res2.R
import jp.cyrinix.code.model.quest.NewQuest
import jp.cyrinix.code.model.quest.QuestPrize
import app.item.Item
import app.viewitem.AbstractItem
import java.util.WeakHashMap
import java.util.Locale

class QuestItem(
  val quest: NewQuest,
  val onClick: (questId: Long) -> Unit
) : AbstractItem<SquareFrameBinding>(quest.id) {
  override val layoutRes: Int = R.layout.square_frame

  @SuppressLint("SetTextI18n")
  override fun bind(binding: SquareFrameBinding, position: Int) {
    val context = binding.root.context
    // In progress once any task is done while the quest has not finished yet
    val (_, inProgress) = quest.run {
      val done = tasks.firstOrNull { it.done }
      Pair(
        done,
        done != null && !finished
      )
    }

    (if (quest.thumbnailUrl.isNotEmpty()) {
      val url = String.format(Locale.US, "%s?crop=1:1,smart&width=256&dpr=%.1f", quest.thumbnailUrl, context.resources.displayMetrics.density)
      ImageSources.instance.fromUriString(url).placeholder(R.drawable.default_thumb)
    } else {
      ImageSources.instance.fromResource(R.drawable.image1)
    }).into(binding.questThumbnail)
    binding.questThumbnail.contentDescription = quest.title
    // Alpha and the badge are reset first. Otherwise a view reused from a cleared or finished
    // quest would stay dimmed or keep its old badge.
    binding.questThumbnail.alpha = 1.0f

    binding.image1.setImageDrawable(null)
    // Only the first matching state sets a badge, checked in the order cleared, finished, in
    // progress, forYou, recently. Cleared and finished also dim the thumbnail to 0.3, and a quest
    // matching none of them shows no badge.
    if (quest.cleared) {
      binding.questThumbnail.alpha = 0.3f
      binding.image1.setImageResource(R.drawable.quest_status_cleared)
      binding.image1.contentDescription = context.getString(R.string.quest_cleared)
    } else if (quest.finished) {
      binding.questThumbnail.alpha = 0.3f
      binding.image1.setImageResource(R.drawable.quest_status_finished)
      binding.image1.contentDescription = context.getString(R.string.quest_finished)
    } else if (inProgress) {
      binding.image1.setImageResource(R.drawable.quest_status_in_progress)
      binding.image1.contentDescription = context.getString(R.string.quest_in_progress)
    } else if (quest.forYou) {
      binding.image1.setImageResource(R.drawable.new_icon_foryou)
      binding.image1.contentDescription = context.getString(R.string.campaign_recommend)
    } else if (quest.recently) {
      binding.image1.setImageResource(R.drawable.new_icon)
      binding.image1.contentDescription = context.getString(R.string.recently_label)
    }

    when (val prize = quest.prize) {
      is QuestPrize.Gift -> {
        binding.image2.setImageResource(R.drawable.gift)
        binding.caption.text = prize.title
        binding.caption.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
      }

      is QuestPrize.Tamaru -> {
        binding.image2.setImageResource(R.drawable.tamaru_mini)
        // The tamaru caption returns to the recorded layout size, given in pixels because textSize
        // reports pixels. If no size was recorded, the current size stays.
        binding.caption.text = String.format(context.getString(R.string.quest_prize_tamaru), prize.value)
        defaultCaptionSizes[binding.caption]?.let { binding.caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
      }
    }

    binding.root.setOnClickListener { onClick(quest.id) }
  }

  override fun isContentSame(other: Item<*>): Boolean {
    return other is QuestItem &&
      other.quest == quest
  }

  /**
   * getOrPut stores the size only the first time a caption view is seen, so a later 12dip gift
   * setting never replaces the layout value.
   */
  override fun createBinding(view: View): SquareFrameBinding = SquareFrameBinding.bind(view).also {
    defaultCaptionSizes.getOrPut(it.caption) { it.caption.textSize }
  }

  private companion object {
    // Caption text size from the layout, recorded per view before any bind changes it.
    private val defaultCaptionSizes = WeakHashMap<TextView, Float>()
  }
}

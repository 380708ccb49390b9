/*
 * Binds one EvsaBexListItem.Other to a tile with a thumbnail, an optional label badge, a code-coin
 * count and a prize. The prize shows either as a point amount with an icon or as a prize name.
 * bind first hides every prize view and resets its color and typeface, then shows only what the
 * kind and prizeType call for, so a reused binding carries nothing over from its previous item.
 * Taps report kind and targetId, the same pair that isSameItem matches on.
 */
package app.listitem2

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import app.binding3.MatterItemBinding
import app.image.ImageSources
import app.res2.R
import jp.cyrinix.code.model.all.EvsaBexListItem
import app.item.Item
import app.viewitem.AbstractItem
import java.util.Locale

class MatterItem(
  val item: EvsaBexListItem.Other,
  val onClick: (kind: String, targetId: Long) -> Unit
) : AbstractItem<MatterItemBinding>() {
  override val layoutRes: Int = R.layout.matter_item

  companion object {
    const val SPAN_SIZE = 8
  }

  override fun bind(binding: MatterItemBinding, position: Int) {
    val context = binding.root.context
    // An empty thumbnailUrl falls back to a bundled image. Otherwise the code requests a square
    // crop 178 wide, scaled by display density.
    if (item.thumbnailUrl.isNotEmpty()) {
      val url = String.format(Locale.US, "%s?crop=1:1,smart&width=178&dpr=%.1f", item.thumbnailUrl, context.resources.displayMetrics.density)
      ImageSources.instance.fromUri(url).placeholder(R.drawable.default_thumb).into(binding.thumbnail)
    } else {
      ImageSources.instance.fromResource(R.drawable.image1).into(binding.thumbnail)
    }
    binding.thumbnail.contentDescription = item.title
    binding.label.visibility = View.VISIBLE
    // Only the three known label values show a badge. Any other value hides it and clears its
    // description.
    when (item.label) {
      "new" -> {
        binding.label.setImageResource(R.drawable.new_icon)
        binding.label.contentDescription = context.getString(R.string.recently_label)
      }

      "progress" -> {
        binding.label.setImageResource(R.drawable.label_in_progress)
        binding.label.contentDescription = context.getString(R.string.quest_in_progress)
      }

      "forYou" -> {
        binding.label.setImageResource(R.drawable.label_for_you)
        binding.label.contentDescription = context.getString(R.string.campaign_recommend)
      }

      else -> {
        binding.label.visibility = View.GONE
        binding.label.contentDescription = ""
      }
    }

    // The coin count appears only for campaigns with at least one coin. A quest with coins, or a
    // campaign with 0, hides it.
    if (item.kind == "campaign" && item.codeCoin >= 1) {
      binding.codeCoin.visibility = View.VISIBLE
      binding.codeCoinText.text = item.codeCoin.toString()
    } else {
      binding.codeCoin.visibility = View.GONE
    }

    // These are the defaults for every prize view. They are set before the branches below, so each
    // branch only turns on what it needs.
    binding.luckyEggIcon.visibility = View.GONE
    binding.prizeName.visibility = View.GONE

    binding.tamaruIcon.visibility = View.GONE
    binding.dPointIcon.visibility = View.GONE
    binding.goodsIcon.visibility = View.GONE
    binding.tamaruIcon.setImageResource(R.drawable.tamaru_mini)

    binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.background_matter))
    binding.point.visibility = View.GONE
    binding.point.setTextColor(ContextCompat.getColor(context, R.color.text_gray_1))
    binding.point.typeface = Typeface.DEFAULT_BOLD
    binding.highTamaruLayout.visibility = View.GONE
    // Campaigns always show the lucky egg. d_point adds its icon and color, aquos and tamaru show
    // the amount without an icon, and anything else shows the prize name.
    if (item.kind == "campaign") {
      binding.luckyEggIcon.visibility = View.VISIBLE
      when (item.prizeType) {
        "d_point" -> {
          binding.dPointIcon.visibility = View.VISIBLE
          binding.point.visibility = View.VISIBLE
          binding.point.text = context.getString(R.string.yen, item.prizePoint)
          binding.point.setTextColor(ContextCompat.getColor(context, R.color.dpoint))
        }

        "aquos", "tamaru" -> {
          binding.point.visibility = View.VISIBLE
          binding.point.text = context.getString(R.string.yen, item.prizePoint)
        }

        else -> {
          binding.prizeName.visibility = View.VISIBLE
          binding.prizeName.text = item.prizeName
        }
      }
    } else {
      // Outside campaigns, a tamaru prize of 100 or more on a quest uses the highlighted layout,
      // so 150 goes there. A prize of 50, or a tamaru prize on any other kind, shows the small
      // icon and point text, and other prize types show the goods icon and name.
      if (item.prizeType == "tamaru") {
        if (item.prizePoint >= 100 && item.kind == "quest") {
          binding.highTamaruLayout.visibility = View.VISIBLE
          binding.highTamaruText.text = context.getString(R.string.yen, item.prizePoint)
        } else {
          binding.tamaruIcon.visibility = View.VISIBLE
          binding.point.visibility = View.VISIBLE
          binding.point.text = context.getString(R.string.yen, item.prizePoint)
        }
      } else {
        binding.goodsIcon.visibility = View.VISIBLE
        binding.prizeName.visibility = View.VISIBLE
        binding.prizeName.text = item.prizeName
      }
    }

    binding.root.setOnClickListener { onClick(item.kind, item.targetId) }
  }

  override fun isContentSame(other: Item<*>): Boolean {
    return other is MatterItem &&
      other.item == item
  }

  override fun isSameItem(other: Item<*>): Boolean {
    return other is MatterItem &&
      other.item.kind == item.kind &&
      other.item.targetId == item.targetId
  }

  override fun createBinding(view: View): MatterItemBinding = MatterItemBinding.bind(view)
}

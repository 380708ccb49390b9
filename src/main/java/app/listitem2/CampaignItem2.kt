/*
 * Binds one campaign to a row: its thumbnail, title, read date and a won or not-won state, with
 * taps passing the campaign to onClick. Each branch in bind sets the views it touches for both
 * outcomes, so a reused binding shows only the current campaign. Content equality compares the
 * whole campaign value.
 */
package app.listitem2

import android.view.View
import app.binding3.CampaignItemBinding
import app.image.ImageSources
import app.res2.R
import androidx.core.content.ContextCompat
import jp.cyrinix.code.model.campaign.NewCampaign
import jp.cyrinix.code.model.fromDate
import jp.cyrinix.code.model.now
import app.item.Item
import app.viewitem.AbstractItem
import java.util.Date
import java.util.Locale

class CampaignItem2(
  val campaign: NewCampaign,
  val onClick: (campaign: NewCampaign) -> Unit
) : AbstractItem<CampaignItemBinding>(campaign.id) {
  override val layoutRes: Int = R.layout.campaign_item

  override fun bind(binding: CampaignItemBinding, position: Int) {
    if (campaign.thumbnailUrl.isBlank()) {
      ImageSources.instance.loader().fromResource(R.drawable.image1).into(binding.imageViewThumbnail)
    } else {
      // Locale.US keeps a dot as the decimal separator in dpr. A display density of 2.625 gives
      // dpr=2.6, so the 90-wide square crop is requested at screen scale.
      val url = String.format(Locale.US, "%s?crop=1:1,smart&width=90&dpr=%.1f", campaign.thumbnailUrl, binding.root.resources.displayMetrics.density)
      ImageSources.instance.loader().fromUri(url).placeholder(R.drawable.default_thumb).into(binding.imageViewThumbnail)
    }
    // Dim the thumbnail once the campaign has ended
    binding.imageViewThumbnail.alpha = run {
      if (Date() > campaign.end) {
        0.4f
      } else {
        1.0f
      }
    }
    binding.titleText.text = campaign.title
    val context = binding.root.context
    // Cleared before the readAt check, so a null readAt leaves the date empty instead of keeping
    // text from an earlier bind.
    binding.dateText.text = ""
    campaign.readAt?.let { l ->
      val date = fromDate(Date(l))
      // Dates in the current year leave out the year, and other years use the longer format with
      // year, month and day.
      val result = if (date.year == now().year) {
        context.getString(R.string.campaign_date_format_without_year, date.month, date.day)
      } else {
        context.getString(R.string.campaign_date_format_with_year, date.year, date.month, date.day)
      }
      binding.dateText.text = result
    }
    // Any positive wonCount shows the tag, the prize row and the count. Zero or a negative count
    // hides them and grays the text.
    if (campaign.wonCount > 0) {
      binding.imageViewWinTag.visibility = View.VISIBLE
      binding.winText.text = context.getString(R.string.won_campaign)
      binding.winText.setTextColor(ContextCompat.getColor(context, R.color.black_main))
      binding.linearLayoutPrizes.visibility = View.VISIBLE
      binding.wonCountText.text = context.getString(R.string.win_count, campaign.wonCount)
    } else {
      binding.imageViewWinTag.visibility = View.GONE
      binding.winText.text = context.getString(R.string.not_won_campaign)
      binding.winText.setTextColor(ContextCompat.getColor(context, R.color.gray_main))
      binding.linearLayoutPrizes.visibility = View.GONE
    }

    binding.root.setOnClickListener { onClick(campaign) }
  }

  override fun isContentSame(other: Item<*>): Boolean {
    return other is CampaignItem2 &&
      other.campaign == campaign
  }

  override fun createBinding(view: View): CampaignItemBinding = CampaignItemBinding.bind(view)
}

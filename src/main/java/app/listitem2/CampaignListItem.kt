/*
 * Binds one campaign to an action row in a Groupie list, choosing the title text, icon fading and
 * button visibility from whether the campaign can be read now. A readable campaign gets a visible
 * smash button and a row with no click listener. Any other campaign gets a clickable row and a
 * hidden button. hasSameContentAs compares campaigns with ==, so a row is redrawn only when the
 * campaign value changes.
 */
package app.listitem2

import android.view.View
import androidx.core.view.isVisible
import app.binding3.ItemActionBinding
import app.image.ImageSources
import analytics.daysUntil
import analytics.formatElapsedFromNow
import jp.cyrinix.code.model.campaign.NewCampaign
import java.util.Date
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Locale

@Suppress("MemberVisibilityCanBePrivate")
/**
 * キャンペーンを表すListItemです。
 * @param campaign キャンペーン
 * @param onClickItemView 項目がクリックされたときの動作
 * @param onClickSmashButton スマッシュボタンがクリックされたときの動作
 */
class CampaignListItem(
    private val campaign: NewCampaign,
    private val onClickItemView: (NewCampaign) -> Unit,
    private val onClickSmashButton: (NewCampaign) -> Unit,
) : BindableItem<ItemActionBinding>(campaign.id) {

    override fun getLayout() = app.res2.R.layout.item_action

    override fun initializeViewBinding(v: View) =  ItemActionBinding.bind(v)

    override fun bind(binding: ItemActionBinding, position: Int) {
        val context = binding.root.context
        if (campaign.thumbnailUrl.isNotBlank()) {
            ImageSources.instance.fromUriString(
                String.format(
                    Locale.US,
                    "%s?crop=1:1,smart&width=90&dpr=%.1f",
                    campaign.thumbnailUrl,
                    binding.root.resources.displayMetrics.density,
                )
            )
                .placeholder(app.res2.R.drawable.background_image)
                .into(binding.imageViewThumbnail)
        } else {
            ImageSources.instance
                .placeholder(app.res2.R.drawable.ic_baseline_card_giftcard_24)
                .into(binding.imageViewThumbnail)
        }
        binding.badgeText.text = campaign.title
        // The cases are tried in order: readable comes first. Next comes the finished case, when
        // end gives a daysUntil of zero or less and readEnableAt gives less than zero. Otherwise
        // the row shows the time until reading opens.
        binding.titleText.text = when {
            campaign.readable -> context.getString(
                app.res2.R.string.action_item_title_can_read
            )

            campaign.end.daysUntil() <= 0 && campaign.readEnableAt.daysUntil() < 0 ->
                context.getString(app.res2.R.string.action_item_title_cant_read_finished)

            else ->
                String.format(
                    context.getString(app.res2.R.string.action_item_title_cant_read_before),
                    campaign.readEnableAt.formatElapsedFromNow(),
                )
        }
        binding.leftIcon.alpha = if (campaign.readable) 1.0f else 0.6f
        binding.subtitleText.text = String.format(
            context.getString(app.res2.R.string.action_item_subtitle_user),
            campaign.entryCount,
        )
        binding.buttonToSmash.isVisible = campaign.readable
        binding.buttonToSmash.setOnClickListener {
            onClickSmashButton.invoke(campaign)
        }
        // Fading follows the end date compared with the current time, not readability, so an ended
        // campaign is faded even while it is still readable.
        if (campaign.end < Date()) {
            binding.imageViewThumbnail.alpha = 0.4f
        } else {
            binding.imageViewThumbnail.alpha = 1.0f
        }
        // The listener is cleared for readable rows because a recycled view keeps the listener
        // from its previous bind.
        if (!campaign.readable) {
            binding.root.setOnClickListener {
                onClickItemView.invoke(campaign)
            }
        } else {
            binding.root.setOnClickListener(null)
        }
    }

    override fun hasSameContentAs(other: Item<*>) = when(other) {
        is CampaignListItem -> other.campaign == campaign
        else -> false
    }
}

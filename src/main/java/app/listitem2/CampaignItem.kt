/*
 * Binds one campaign to a row in a Groupie list. bind fills in the thumbnail, title, period, prize
 * count and prize text, and passes the campaign back to the caller when the row is clicked. The
 * item id is the campaign id, so the list matches rows by campaign, and formatString fills each
 * text resource with its arguments.
 */
package app.listitem2

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.binding3.FrameAppCompatBinding
import app.image.ImageSources
import jp.cyrinix.code.model.fromDate
import jp.cyrinix.code.model.campaign.NewCampaign
import jp.cyrinix.code.model.campaign.isReachedLimit
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Locale

@Suppress("MemberVisibilityCanBePrivate")
/**
 * キャンペーンを表すListItemです。
 * @param campaign キャンペーン
 * @param onClick 項目がクリックされたときの動作
 */
class CampaignItem(
    private val campaign: NewCampaign,
    private val onClick: (NewCampaign) -> Unit,
) : BindableItem<FrameAppCompatBinding>(campaign.id) {
    override fun getLayout() = app.res2.R.layout.frame_app_compat
    override fun initializeViewBinding(v: View) = FrameAppCompatBinding.bind(v)

    /** フォーマットした文字列を返す。
     * @param resId 文字列をフォーマットするリソース id。
     * @param args resId で指定されたフォーマットに応じた引数。
     */
    fun formatString(context: Context, @StringRes resId: Int, vararg args: Any): String {
        // Formats with the device's default locale, unlike the thumbnail URL, which uses
        // Locale.US. A format that does not match the arguments throws at bind time.
        return String.format(context.getString(resId), *args)
    }

    override fun bind(binding: FrameAppCompatBinding, position: Int) {
        val context = binding.root.context
        if (campaign.thumbnailUrl.isNotBlank()) {
            // This assumes thumbnailUrl has no query of its own. For example, density 2.625 gives
            // "<url>?crop=1:1,smart&width=90&dpr=2.6".
            ImageSources.instance.fromUriString(
                String.format(
                    Locale.US,
                    "%s?crop=1:1,smart&width=90&dpr=%.1f",
                    campaign.thumbnailUrl,
                    context.resources.displayMetrics.density,
                )
            )
                .placeholder(app.res2.R.drawable.background_image)
                .into(binding.imageViewThumbnail)
        } else {
            // With a blank URL no image source is requested, and the gift-card icon is passed as
            // the placeholder instead.
            ImageSources.instance
                .placeholder(app.res2.R.drawable.ic_baseline_card_giftcard_24)
                .into(binding.imageViewThumbnail)
        }
        val startAt = campaign.start.fromDate()
        val endAt = campaign.end.fromDate()
        // Campaigns that have reached their limit are drawn at 40% opacity. Alpha is set on every
        // bind so that a recycled view does not keep an old value.
        binding.imageViewThumbnail.alpha = if (campaign.isReachedLimit()) 0.4f else 1f
        binding.text3.text = campaign.title
        // The arguments go in the order start month, start day, end month, end day, and the period
        // format receives them in that order.
        binding.text4.text = formatString(
            context,
            app.res2.R.string.period_format2,
            startAt.month,
            startAt.day,
            endAt.month,
            endAt.day,
        )
        binding.text2.text = formatString(
            context,
            app.res2.R.string.prize_count_format,
            campaign.maxNumber,
        )
        // A positive coin amount picks the coin icon, coin text and coin colour. Zero or a
        // negative amount falls back to the offer icon with the coupon quantity.
        if (campaign.codeCoin > 0) {
            binding.icon3.setImageResource(app.res2.R.drawable.ic_code_coin)
            binding.text1.text = formatString(
                context,
                app.res2.R.string.prize_code_coin_format,
                campaign.codeCoin,
            )
            binding.text1.setTextColor(ContextCompat.getColor(context, app.res2.R.color.official_code_coin))
        } else {
            binding.icon3.setImageResource(app.res2.R.drawable.ic_baseline_local_offer_24)
            binding.text1.text = formatString(
                context,
                app.res2.R.string.prize_coupon_format,
                campaign.quantity,
            )
            binding.text1.setTextColor(ContextCompat.getColor(context, app.res2.R.color.colorPrimary))
        }
        // The tag shows only for recent campaigns that have not yet reached their limit.
        binding.imageViewNewTag.visibility = if (campaign.recently && !campaign.isReachedLimit()) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            onClick.invoke(campaign)
        }
    }
}

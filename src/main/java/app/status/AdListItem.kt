/*
 * A list row for one ad slot that shows one of four states: a banner borrowed from AdViewRecycler,
 * a reward fallback when the native ad failed, a rendered MAX native ad, or a loading placeholder.
 * bind picks the state from adKind, from whether a banner could be attached, and from the fields
 * of nativeAd. unbind hands the banner back to the recycler so that the next ad-manager row can
 * take it. isSameAs matches rows by position, and hasSameContentAs compares only the fields that
 * change which state bind picks.
 */
package app.status

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import androidx.core.view.get
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import app.databinding.AdItemBinding
import app.image.ImageSources
import resources.ViewTypes
import app.search.SearchResultFilterType
import app.search.SearchResultNativeAd
import app.ads2.MaxNativeAdSet as NativeAdSet
import jp.cyrinix.code.model.ad.AdProfile
import java.util.Locale
import kotlin.math.min

class AdListItem(
    private val position: Int,
    private val adViewRecycler: AdViewRecycler,
    private val adProfile: AdProfile,
    private val availableWidth: Int,
    private val adKind: SearchResultFilterType,
    private val adaptiveSize: Boolean,
    private val nativeAd: SearchResultNativeAd,
    private val binder: MaxNativeAdViewBinder,
    private val imageUrl: String?,
    private val onRewardContentsClick: () -> Unit,
) : BindableItem<AdItemBinding>() {

    @SuppressLint("MissingPermission")
    override fun bind(binding: AdItemBinding, position: Int) {
        // Only an ad-manager item takes the recycler's banner, and only when one is free.
        val loaded = adKind == SearchResultFilterType.AD_MANAGER && attachAdView(binding)
        // When no banner could be obtained because another row still holds it, an ad-manager row
        // falls through to the native or fallback branches below.
        if (adKind == SearchResultFilterType.AD_MANAGER && loaded) {
            binding.adContainer.visibility = View.VISIBLE
            binding.rewardContents.visibility = View.GONE
            fitAdSize(binding)
        } else if (nativeAd.failedToLoad) {
            binding.adContainer.visibility = View.GONE
            binding.rewardContents.visibility = View.VISIBLE
            binding.rewardLayout.root.visibility = View.GONE
            bindRewardImage(binding)
        } else {
            val nativeAdSet = nativeAd.maxNativeAdSet
            if (nativeAdSet != null) {
                binding.adContainer.visibility = View.GONE
                binding.rewardContents.visibility = View.GONE
                binding.rewardLayout.root.visibility = View.GONE
                renderNativeAd(binding, nativeAdSet)
            } else {
                binding.adContainer.visibility = View.GONE
                binding.rewardContents.visibility = View.GONE
                binding.rewardLayout.root.visibility = View.VISIBLE
                binding.rewardLayout.root.startLoading()
            }
        }
    }

    override fun initializeViewBinding(view: View): AdItemBinding {
        return AdItemBinding.bind(view)
    }

    /**
     * @return 広告のViewが確保されているかどうか
     */
    private fun attachAdView(binding: AdItemBinding): Boolean {
        if (binding.adContainer.childCount >= 1) {
            // 広告Viewが取り付け済みの場合
            return true
        }
        val context = binding.root.context
        // Null when the recycler's single banner is currently attached to another row.
        val adView = adViewRecycler.obtainAdView(context, adProfile)
        return if (adView != null) {
            binding.adContainer.addView(adView)
            true
        } else {
            false
        }
    }

    /**
     * unbind clears only adContainer, so a native view added to root stays there, and the scan
     * keeps a rebind from adding a second one.
     */
    private fun renderNativeAd(binding: AdItemBinding, nativeAdSet: NativeAdSet) {
        for (i in 0 until binding.root.childCount) {
            val child = binding.root[i]
            if (child is MaxNativeAdView) {
                // Already setup
                return
            }
        }

        val context = binding.root.context
        val maxAdView = MaxNativeAdView(binder, context)
        nativeAdSet.loader.render(maxAdView, nativeAdSet.maxAd)
        binding.root.addView(maxAdView)
    }

    /**
     * Adds crop, width and dpr query parameters. dpr is formatted with Locale.US to keep a dot
     * separator, e.g. density 2.75 gives "2.8". When imageUrl is null, no image is requested but
     * the click listener is still set.
     */
    private fun bindRewardImage(binding: AdItemBinding) {
        val imageSources = ImageSources.instance
        val density = binding.root.resources.displayMetrics.density
        if (imageUrl != null) {
            val uri = Uri.parse(imageUrl)
                .buildUpon()
                .appendQueryParameter("crop", "1:1,smart")
                .appendQueryParameter("width", "110")
                .appendQueryParameter("dpr", String.format(Locale.US, "%.1f", density))
                .build()
            val request = imageSources.fromUri(uri)
            request.into(binding.rewardImage)
        }
        binding.rewardContents.setOnClickListener {
            onRewardContentsClick()
        }
    }

    /**
     * A fresh banner from the recycler starts GONE, so the visibility check sizes it only once.
     * E.g. density 3 and availableWidth 1080 give factors 1080/960=1.125 and 426/300=1.42, so
     * factor 1.125 and AdSize(361, 113).
     */
    fun fitAdSize(binding: AdItemBinding) {
        val context = binding.root.context
        if (!adaptiveSize) {
            return
        }

        val adContainer = binding.adContainer
        val adManagerAdView = adContainer[0] as AdManagerAdView
        if (adManagerAdView.visibility != View.VISIBLE) {
            // 320x100の比率を保ったまま、表示幅と高さ142dpに収まるサイズにする
            val scaleFactor = context.resources.displayMetrics.density
            val widthPx = availableWidth.toFloat()
            val heightPx = 142 * scaleFactor
            val defaultWidthDp = 320.toFloat()
            val defaultHeightDp = 100.toFloat()
            val factor = min(widthPx / (defaultWidthDp * scaleFactor), heightPx / (scaleFactor * defaultHeightDp))
            val width = (defaultWidthDp * factor).toInt() + 1
            val height = (defaultHeightDp * factor).toInt() + 1
            adManagerAdView.setAdSizes(AdSize(width, height))
            adManagerAdView.visibility = View.VISIBLE
        }
        binding.rewardLayout.root.visibility = View.GONE
    }

    /**
     * Detaching before recycling lets the same banner be added to another row's container. The
     * cast relies on adContainer holding only the banner.
     */
    override fun unbind(viewHolder: GroupieViewHolder<AdItemBinding>) {
        super.unbind(viewHolder)
        if (viewHolder.binding.adContainer.childCount >= 1) {
            val adManagerAdView = viewHolder.binding.adContainer[0] as AdManagerAdView
            viewHolder.binding.adContainer.removeAllViews()
            adViewRecycler.recycleAdView(adManagerAdView)
        }
    }

    override fun getLayout(): Int {
        return ViewTypes.bonus
    }

    /**
     * renderNativeAd skips rendering when a native view is already present, so holders must only
     * be reused by rows showing the same ad.
     */
    override fun getViewType(): Int {
        // A separate view type per native ad
        return nativeAd.id + 10
    }

    /**
     * Identity is the list position only, so a different ad at the same position is diffed as a
     * content change and rebound.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is AdListItem && other.position == position
    }

    /**
     * Only the presence of maxNativeAdSet is compared, so the switch from loading to loaded
     * triggers a rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is AdListItem && adaptiveSize == other.adaptiveSize &&
                adProfile == other.adProfile &&
                adKind == other.adKind &&
                nativeAd.id == other.nativeAd.id &&
                (nativeAd.maxNativeAdSet != null) == (other.nativeAd.maxNativeAdSet  != null) &&
                nativeAd.failedToLoad == other.nativeAd.failedToLoad &&
                imageUrl == other.imageUrl
    }
}

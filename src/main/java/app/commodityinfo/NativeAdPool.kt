/*
 * Keeps a pool of N pre-inflated native ad views, each with a flag saying whether createView has
 * handed it out. setup must run first: it stores the layout, image width and click callback,
 * inflates the pool, and starts one AppLovin loader per slot if the SDK is initialized. A loaded
 * ad is rendered into its slot's view, and a failed load turns the slot into a clickable
 * placeholder. createView returns a free pooled view, or a fresh placeholder view when that slot
 * is taken, and attach frees a pooled slot again.
 */
package app.commodityinfo

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads2.MaxNativeAdSet as NativeAdSet
import app.ads2.StableAdContainer
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk
import nativead.NativeAdViewIds
import java.util.Locale

class NativeAdPool : StableAdContainer {
    /**
     * No-op until setup supplies the real callback that placeholder clicks run.
     */
    private var onClickReward: () -> Unit = ::defaultOnClick

    /**
     * When null, createView builds no image URL and loads no image.
     */
    private var imageWidth: Int? = null

    data class SdkSpec(
        @StringRes val unitIdStringResId: Int,
        val binder: MaxNativeAdViewBinder,
    )

    /**
     * Parallel to adVisible: index i in both lists describes the same slot.
     */
    private val adViews: ArrayList<ViewGroup> = ArrayList()
    private val adVisible: ArrayList<Boolean> = ArrayList()

    /**
     * Always false, so a container that checks readiness takes its deferred path for this pool.
     */
    override fun isReady(): Boolean = false

    override fun attach(view: View) {
        // Only pooled views are matched; views made by the fallback branch of createView are
        // ignored.
        val i: Int = adViews.indexOf(view)
        if (i >= 0) {
            val viewParent: ViewGroup = view.parent as ViewGroup
            viewParent.removeView(view)
            // Marks the slot free, so the next createView for this index returns the pooled view
            // again.
            adVisible[i] = false
        }
    }

    override fun createView(context: Context, index: Int, rewardImageUrl: String): View? {
        // calc request url
        val displayDensity: Float = context.resources.displayMetrics.density
        // With imageWidth 120 and density 1.5 the URL gets "?crop=1:1&width=120&dpr=1.5" appended;
        // Locale.US keeps the decimal point a dot.
        val imageUrl: String? = imageWidth?.let {
            String.format(Locale.US, "%s?crop=1:1&width=%d&dpr=%.1f", rewardImageUrl, it, displayDensity)
        }

        return try {
            // Before setup the lists are empty, so any index throws here and the catch returns
            // null.
            when (adVisible[index]) {
                false -> {
                    adVisible[index] = true
                    imageUrl?.let { ssss ->
                        adViews[index].findViewById<ImageView>(NativeAdViewIds.imageId).let {
                            coil.Coil.imageLoader(it!!.context).enqueue(
                                coil.request.ImageRequest.Builder(it.context).data(ssss).target(it).build(),
                            )
                        }
                    }
                    adViews[index]
                }

                // The slot is already shown elsewhere, so a new view is inflated and bound as a
                // clickable placeholder instead of an ad.
                true -> {
                    val inflater: LayoutInflater =
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val inflatedView: View = inflater.inflate(layoutId, null, false)
                    bindPlaceholder(inflatedView)
                    imageUrl?.let { ssss ->
                        inflatedView.findViewById<ImageView>(NativeAdViewIds.imageId).let {
                            coil.Coil.imageLoader(it!!.context).enqueue(
                                coil.request.ImageRequest.Builder(it.context).data(ssss).target(it).build(),
                            )
                        }
                    }
                    inflatedView
                }
            }
        } catch (castException: Throwable) {
            null
        }
    }

    private val loadedAds: MutableList<NativeAdSet> = ArrayList()

    private var layoutId: Int = 0

    private fun loadAds(context: Context, adUnitResId: Int, binder: MaxNativeAdViewBinder) {
        val unitId: String = context.getString(adUnitResId)
        // Every loader is added first, so loadedAds[idx] exists when a callback replaces it.
        for (i: Int in 0 until N) {
            loadedAds.add(NativeAdSet(MaxNativeAdLoader(unitId, context), null))
        }
        loadedAds.forEachIndexed { idx, adSet ->
            adSet.loader.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, maxAd: MaxAd) {
                    // Relies on setup having filled adViews before calling loadAds, so idx maps
                    // each loader to its pooled view.
                    val parentView: ViewGroup = adViews[idx]

                    val createdNativeAdView = MaxNativeAdView(binder, context)
                    adSet.loader.render(createdNativeAdView, maxAd)
                    // The rendered ad is added after the layout's existing children, and hiding
                    // the placeholder below reveals it.
                    parentView.addView(createdNativeAdView)

                    val placeholderView = parentView.findViewById<View>(NativeAdViewIds.placeholderId)!!
                    placeholderView.visibility = View.GONE

                    // Replaces the set with one holding the loaded ad, so the destroy at lifecycle
                    // end receives it.
                    loadedAds[idx] = NativeAdSet(adSet.loader, maxAd)
                }

                override fun onNativeAdLoadFailed(adUnitId: String, adError: MaxError) {
                    // A failed slot shows the reward click area in place of the placeholder.
                    bindPlaceholder(adViews[idx])
                }
            })
            adSet.loader.loadAd()
        }
    }

    @SuppressLint("MissingPermission")
    fun setup(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        sdkSpec: SdkSpec,
        @LayoutRes layoutId: Int,
        imageWidth: Int?,
        onClickReward: () -> Unit,
    ) {
        this.layoutId = layoutId
        this.imageWidth = imageWidth

        this.onClickReward = onClickReward
        // When the owner is destroyed, destroy() runs on each set in loadedAds.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                loadedAds.forEach {
                    it.destroy()
                }
            }
        })

        val li: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        for (i: Int in 0 until N) {
            (li.inflate(layoutId, null, false) as ViewGroup).also {
                // Each slot starts with its placeholder shown and its click area hidden until a
                // load succeeds or fails.
                it.findViewById<View>(NativeAdViewIds.placeholderId)!!.visibility = View.VISIBLE
                it.findViewById<View>(NativeAdViewIds.clickId)!!.visibility = View.GONE
                adViews.add(it)
                adVisible.add(false)
            }
        }

        // If the SDK is not initialized, this method requests no ads, and every slot keeps its
        // initial placeholder state.
        if (AppLovinSdk.getInstance(context).isInitialized) {
            // initialized, so loading ads immediately
            loadAds(context, sdkSpec.unitIdStringResId, sdkSpec.binder)
        }
    }

    /**
     * Used both for failed loads and for overflow views, giving them a click area that runs
     * onClickReward.
     */
    private fun bindPlaceholder(view: View) {
        val placeholderview = view.findViewById<View>(NativeAdViewIds.placeholderId)!!
        placeholderview.visibility = View.GONE
        val clickView = view.findViewById<View>(NativeAdViewIds.clickId)!!
        clickView.visibility = View.VISIBLE
        clickView.setOnClickListener(::onPlaceholderClick)
    }

    private fun onPlaceholderClick(view: View) {
        onClickReward()
    }

    private fun defaultOnClick() {
        // Do nothing
    }

    companion object {
        // number of pooled ad views
        private const val N = 3
    }
}

/*
 * Loads Google Ad Manager banner ads into a supplied AdManagerAdView and reports what happens to
 * them. Each load call stores a size and builds a request. The request's custom targeting comes
 * from the user id, the profile and the public commodity, member and category fields. The call
 * then attaches one shared AdListener and a fresh AppEventListener. The AdListener passes load,
 * failure, click, open and close callbacks to the tracker with the stored size and requestUuid,
 * while app events go to trackAdEvent, which logs analytics.
 */
package app.ads2

import android.content.Context
import android.view.ViewGroup
import app.ads.AdTracker
import app.preference.PreferenceStore
import analytics.Analytics
import analytics.addTargeting
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AppEventListener
import jp.cyrinix.code.model.ad.AdProfile
import kotlin.jvm.internal.Ref
import java.util.UUID

class AdBannerManager constructor(
    private val actionCreator: AdTracker,
    private val pref: PreferenceStore,
    private val analytics: Analytics,
) {
    /**
     * Sent as commodity_id targeting only when greater than zero, so the default 0 leaves it out
     * of the request.
     */
    var commodityId: Long = 0
    /**
     * Sent as ID targeting only when greater than zero.
     */
    var memberId: Long = 0
    /**
     * Width and height are overwritten by each load call and read later by the listener to build
     * the AdSize it reports, so they always describe the most recent request.
     */
    private var width: Int = 0
    private var height: Int = 0
    /**
     * Sent as jicfs_category_code targeting only when non-empty.
     */
    var jicfsCategoryCode: String = ""

    /**
     * Generated once per instance and passed with every click, load and failure report, so all
     * loads through one manager share it unless a caller assigns a new one.
     */
    var requestUuid: UUID = UUID.randomUUID()

    companion object {
        // Handles one app event from the ad creative. The four Ref holders belong to a single
        // AppEventListener, so the ids build up across events for that listener only. Event names
        // not matched below are ignored.
        private fun trackAdEvent(
            eaid: Ref.ObjectRef<String>,
            eadv: Ref.ObjectRef<String>,
            ebuy: Ref.ObjectRef<String>,
            ecid: Ref.ObjectRef<String>,
            adManager: AdBannerManager,
            name: String,
            info: String,
        ) {
            when (name) {
                "eaid", "eadv", "ebuy", "ecid" -> {
                    when (name) {
                        "eaid" -> eaid.element = info
                        "eadv" -> eadv.element = info
                        "ebuy" -> ebuy.element = info
                        "ecid" -> ecid.element = info
                    }
                    // The impression is logged only once all four ids are non-empty. For example,
                    // after eaid, eadv and ebuy nothing is logged, and the following ecid event
                    // triggers the log. Any id event that arrives after that logs it again.
                    if (eaid.element.isNotEmpty() && eadv.element.isNotEmpty() && ebuy.element
                            .isNotEmpty() && ecid.element.isNotEmpty()
                    ) {
                        adManager.analytics.logEvent(
                            "AdvertisingImpression",
                            mapOf(
                                "eaid" to eaid.element,
                                "eadv" to eadv.element,
                                "ebuy" to ebuy.element,
                                "ecid" to ecid.element,
                                "kind" to "banner",
                            ),
                        )
                    }
                    return
                }
                "ad_click_event" -> {
                    // Clicks are reported with whatever ids have arrived so far, and these may
                    // still be empty strings.
                    adManager.actionCreator.trackImpression(
                        info,
                        eaid.element,
                        eadv.element,
                        ebuy.element,
                        ecid.element,
                        adManager.requestUuid,
                    )
                    return
                }
                "ad_video_watch_event_percent" -> {
                    // info must be a decimal integer, otherwise toInt throws NumberFormatException
                    // inside the listener.
                    adManager.analytics.logPurchaseEvent(
                        "AdvertisingImpression", "watchPercent", info.toInt(), "JPY",
                        mapOf(
                            "eaid" to eaid.element,
                            "eadv" to eadv.element,
                            "ebuy" to ebuy.element,
                            "ecid" to ecid.element,
                        ),
                    )
                }
                "ad_video_watch_event_seconds" -> {
                    adManager.analytics.logPurchaseEvent(
                        "AdvertisingImpression", "watchSeconds", info.toInt(), "JPY",
                        mapOf(
                            "eaid" to eaid.element,
                            "eadv" to eadv.element,
                            "ebuy" to ebuy.element,
                            "ecid" to ecid.element,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Applies the shared targeting from the user id and profile, then adds each local field only
     * when it holds a value.
     */
    private fun applyTargeting(builder: AdManagerAdRequest.Builder, profile: AdProfile) {
        builder.addTargeting(pref.getUserId(), profile)
        if (this.commodityId > 0)
            builder.addCustomTargeting("commodity_id", this.commodityId.toString())
        if (this.jicfsCategoryCode.isNotEmpty())
            builder.addCustomTargeting("jicfs_category_code", this.jicfsCategoryCode)
        if (this.memberId > 0)
            builder.addCustomTargeting("ID", this.memberId.toString())
    }

    /**
     * One listener instance is shared by every AdManagerAdView this manager loads, so callbacks
     * from any of them report the current width, height and requestUuid.
     */
    private val adListener: AdListener = object : AdListener() {
        override fun onAdClicked() {
            actionCreator.requestCloseAd()
        }

        override fun onAdClosed() {
            actionCreator.requestRewardAd()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            // Runs the caller's failure callback first, then reports the error code to the
            // tracker.
            this@AdBannerManager.onAdFailedToLoad()
            actionCreator.showBannerAd(AdSize(width, height), error.code, requestUuid)
        }

        override fun onAdLoaded() {
            this@AdBannerManager.onAdLoaded()
            actionCreator.showInterstitialAd(AdSize(width, height), requestUuid)
        }

        override fun onAdOpened() {
            actionCreator.resumeAds()
        }
    }


    /**
     * These are no-ops until loadBannerAd replaces them. loadBannerAdWithSize leaves them as they
     * are, so callbacks set by an earlier loadBannerAd keep firing.
     */
    private var onAdLoaded: () -> Unit = ::ignoreLoad
    private var onAdFailedToLoad: () -> Unit = ::ignoreFailure
    /**
     * Creates fresh, empty id holders for each load, so ids from one ad creative never mix with
     * another's.
     */
    private fun createAppEventListener(): AppEventListener {
        val eaid = Ref.ObjectRef<String>().apply { element = "" }
        val eadv = Ref.ObjectRef<String>().apply { element = "" }
        val ebuy = Ref.ObjectRef<String>().apply { element = "" }
        val ecid = Ref.ObjectRef<String>().apply { element = "" }
        return AppEventListener { name, info ->
            trackAdEvent(eaid, eadv, ebuy, ecid, this, name, info)
        }
    }


    /**
     * Divides the value by the display density and rounds half up. For example, 1080 at density
     * 3.0 gives 1080 / 3 + 0.5 = 360.5, which truncates to 360.
     */
    private fun dpToPx(context: Context, dp: Int): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dp / scale + 0.5).toInt()
    }

    fun loadBannerAd(
        adView: AdManagerAdView,
        parentView: ViewGroup,
        adProfile: AdProfile,
        onAdLoaded: () -> Unit,
        onAdFailedToLoad: () -> Unit,
    ) {
        val context = parentView.context
        // Width comes from the parent's current width, so the parent must already be laid out;
        // before layout it is 0, and the height is then 0 too.
        width = dpToPx(context, parentView.width)
        // Height keeps a 16:9 ratio using integer division; for example, width 360 gives 3240 / 16
        // = 202.
        height = width * 9 / 16
        val builder = AdManagerAdRequest.Builder()
        applyTargeting(builder, adProfile)
        adView.apply {
            adListener = this@AdBannerManager.adListener
            // The callbacks are stored before loadAd, so even a fast load or failure reaches this
            // caller's functions.
            this@AdBannerManager.onAdLoaded = onAdLoaded
            this@AdBannerManager.onAdFailedToLoad = onAdFailedToLoad
            appEventListener = createAppEventListener()
            loadAd(builder.build())
        }
    }

    /**
     * Uses the given size as is, with no density conversion and no ratio.
     */
    fun loadBannerAdWithSize(adView: AdManagerAdView, adProfile: AdProfile, w: Int, h: Int) {
        width = w
        height = h
        val builder = AdManagerAdRequest.Builder()
        applyTargeting(builder, adProfile)
        adView.apply {
            adListener = this@AdBannerManager.adListener
            appEventListener = this@AdBannerManager.createAppEventListener()
            loadAd(builder.build())
        }
    }
}

private fun ignoreLoad() {}
private fun ignoreFailure() {}

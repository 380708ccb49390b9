/*
 * Hosts a Compose screen that loads and shows a full-screen interstitial ad, then returns an
 * outcome to the caller. A screen callback runs startAdFromParam, which reads the barcode from the
 * launch intent and loads an ad with targeting. A successful load, a 15-second timeout and the
 * ad's app events are sent to the view model as events, while a failed load finishes the activity
 * directly. Other screen callbacks either show the stored ad or end the activity through
 * finishWithCampaign. The timeout runnable is shared by loadAd, both load callbacks and onDestroy.
 */
package jp.cyrinix.code.view.commodityfullscreenad

import adconfig.AdIds
import lanlenix.AdEvent
import lanlenix.OrderViewModel
import analytics.addTargeting
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.selsarix.CommodityFullScreenAdScreen
import app.ui.compose.themeContent
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import jp.cyrinix.code.model.ad.AdManagerAppEvent
import jp.cyrinix.code.model.ad.AdProfile
import jp.cyrinix.code.model.ad.setOnAppEventListener
import jp.cyrinix.code.model.barcode.ExtCampaign
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommodityFullScreenAdActivity : ComponentActivity() {
    companion object

    /**
     * Set only in onAdLoaded and cleared on load failure, so showAd does nothing until an ad has
     * loaded.
     */
    private var interstitialAd: AdManagerInterstitialAd? = null
    private val viewModel by viewModel<OrderViewModel>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Fires only if loadAd posted it and neither load callback nor onDestroy removed it within 15
     * seconds.
     */
    private val timeoutRunnable = Runnable { viewModel.onEvent(AdEvent.ErrorEvent) }

    private fun loadAd(
        adUnitId: String,
        targetId: Long,
        profile: AdProfile,
        barcode: String,
    ) {
        // Reports a timeout if the ad has neither loaded nor failed within 15 seconds
        mainHandler.removeCallbacks(timeoutRunnable)
        // Because the pending timeout is removed just before this, a second call restarts the
        // 15_000 ms window rather than queueing two error events.
        mainHandler.postDelayed(timeoutRunnable, 15_000)

        // Targeting combines targetId and profile with a "barcode" custom key, whose value is the
        // barcode taken from the launch parameter.
        val adRequest =
            AdManagerAdRequest.Builder().addTargeting(targetId, profile)
                .addCustomTargeting("barcode", barcode)
                .build()
        AdManagerInterstitialAd.load(
            this,
            adUnitId,
            adRequest,
            object : AdManagerInterstitialAdLoadCallback() {
                // The timeout is cancelled first so a late ErrorEvent cannot follow a success, and
                // both listeners are attached before the ad is stored for showAd.
                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    mainHandler.removeCallbacks(timeoutRunnable)
                    viewModel.onEvent(AdEvent.LoadAdEvent)
                    interstitialAd.setFullScreenContentCallback(
                        object : FullScreenContentCallback() {
                            // Dismissal is reported to the view model as back navigation instead
                            // of finishing here, so the screen decides what happens next.
                            override fun onAdDismissedFullScreenContent() {
                                viewModel.onEvent(AdEvent.BackNavigationEvent)
                            }
                        },
                    )
                    // Each app event subtype becomes its matching view-model event, carrying its
                    // data. Close-button visibility is reported as ScreenShownEvent, and Other is
                    // ignored.
                    interstitialAd.setOnAppEventListener { appEvent ->
                        when (appEvent) {
                            is AdManagerAppEvent.Interstitial.Eaid -> viewModel.onEvent(AdEvent.OnEaidAdAppEvent(appEvent.data))
                            is AdManagerAppEvent.Interstitial.Eadv -> viewModel.onEvent(AdEvent.OnEadvAdAppEvent(appEvent.data))
                            is AdManagerAppEvent.Interstitial.Ebuy -> viewModel.onEvent(AdEvent.OnEbuyAdAppEvent(appEvent.data))
                            is AdManagerAppEvent.Interstitial.Ecid -> viewModel.onEvent(AdEvent.OnEcidAdAppEvent(appEvent.data))
                            is AdManagerAppEvent.Interstitial.EndorsementId -> viewModel.onEvent(AdEvent.OnEndorsementIdAdAppEvent(appEvent.data))
                            is AdManagerAppEvent.Interstitial.AdClickEvent -> viewModel.onEvent(AdEvent.OnAdClickAdAppEvent(appEvent.data))
                            is AdManagerAppEvent.Interstitial.AdCloseButtonVisibleEvent ->
                                viewModel.onEvent(AdEvent.ScreenShownEvent)
                            is AdManagerAppEvent.Interstitial.AdCloseEvent -> viewModel.onEvent(AdEvent.AdCloseEvent)
                            is AdManagerAppEvent.Interstitial.Other -> Unit
                        }
                    }
                    // The qualified name is needed because the callback parameter shadows the
                    // field of the same name.
                    this@CommodityFullScreenAdActivity.interstitialAd = interstitialAd
                }

                // A failed load skips the view model and ends the activity at once with
                // NoAcquisition.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mainHandler.removeCallbacks(timeoutRunnable)
                    interstitialAd = null

                    finishWithCampaign(null)
                }
            },
        )
    }

    /**
     * A non-null campaign produces CampaignAcquired and null produces NoAcquisition. Both use
     * RESULT_OK, so callers must read "resultParam" to tell the two apart.
     */
    private fun finishWithCampaign(campaign: ExtCampaign?) {
        if (campaign !== null) {
            setResult(
                RESULT_OK,
                Intent().apply {
                    putExtra(
                        "resultParam",
                        CommodityFullScreenAdResultParam.CampaignAcquired(campaign),
                    )
                },
            )
        } else {
            setResult(
                RESULT_OK,
                Intent().apply {
                    putExtra("resultParam", CommodityFullScreenAdResultParam.NoAcquisition)
                },
            )
        }

        finish()
    }

    /**
     * Immersive mode is set before the ad is shown over this activity.
     */
    private fun showAd() {
        interstitialAd?.apply {
            setImmersiveMode(true)
            show(this@CommodityFullScreenAdActivity)
        }
    }

    private fun startAdFromParam(
        targetId: Long,
        profile: AdProfile,
    ) {
        val adUnitId = getString(AdIds.commodityFullScreenAdUnitId)
        // Throws if the activity was started without a "callParam" extra.
        val callParam = requireNotNull(intent.getParcelableExtra<CommodityFullScreenAdCallParam>("callParam"))
        val barcode = callParam.barcode
        loadAd(adUnitId, targetId, profile, barcode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            themeContent {
                // The seven callbacks are matched by position: the first starts loading, the
                // second shows the ad, the fourth finishes with a campaign, and the remaining four
                // finish with NoAcquisition.
                CommodityFullScreenAdScreen(
                    viewModel,
                    { targetId, profile -> startAdFromParam(targetId, profile) },
                    { showAd() },
                    { finishWithCampaign(null) },
                    { campaign -> finishWithCampaign(campaign) },
                    { finishWithCampaign(null) },
                    { finishWithCampaign(null) },
                    { finishWithCampaign(null) },
                )
            }
        }
    }

    override fun onDestroy() {
        // Prevents a pending timeout from sending ErrorEvent after the activity is destroyed.
        mainHandler.removeCallbacks(timeoutRunnable)
        super.onDestroy()
    }
}

/*
 * Shows up to three ad banners on the home screen: a main banner, a tips banner and a small
 * banner, each in its own container. Every emission of loadedFlow clears the containers and builds
 * a hidden main banner, which store.dismissedEvent later reveals. store.loadedEvent clears the
 * main container and loads the small banner and the tips banner. The tips banner appears only
 * after bannerShownFlow fires and tipsBannerShown is set. Pause, resume and destroy reach every ad
 * view through forEachAdView, which reads binding and so works only while the view exists.
 */
package jp.cyrinix.code.view.home

import adutil.pauseAutoRefresh
import app.ads2.AdBannerManager
import app.ads2.AdSizeHolder
import app.ads2.BannerAdProvider
import adview.AdViewModel
import adview.AdViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.binding3.HomeAdBinding
import actioncreator.home.HomeAdActionCreator as DeepLinkViewModel
import jp.cyrinix.code.model.ad.AdProfile
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.evsabex.presenter.HomeAdViewModel
import app.quest.TriggerViewModel
import app.res2.StyleIds
import java.util.UUID
import kotlin.math.roundToInt

class HomeAdFragment : Fragment() {
    private var _binding: HomeAdBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView clears
     * _binding.
     */
    private val binding get() = checkNotNull(_binding)

    private val viewModel: HomeAdViewModel by viewModel()
    /**
     * Set only by a true dismissedEvent while the main container is empty; both this flag and
     * adLoaded must be true before showTipsBanner reveals anything.
     */
    private var tipsBannerShown = false
    private var adLoaded = false

    private val tipsViewModel: TriggerViewModel by viewModel()
    private val deepLinkViewModel: DeepLinkViewModel by viewModel()
    private val adController: AdBannerManager by inject()
    private val smallBannerController: BannerAdProvider by inject()
    private lateinit var store: AdViewModel

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The AdViewModel is scoped to this fragment and built with adController.requestUuid, so
        // it outlives view recreation but not the fragment.
        store = ViewModelProvider(
            this,
            AdViewModelFactory(adController.requestUuid)
        ).get(AdViewModel::class.java)
        // The home ad trace starts only on a fresh creation, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null) {
            viewModel.startHomeAdTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = HomeAdBinding.inflate(inflater, container, false).let {
        _binding = it
        it.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ads are destroyed before _binding is cleared, because destroyAllAds reads binding to
        // find them.
        destroyAllAds()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // The main and tips banners are paused directly, while the small banner only has its auto
        // refresh stopped; onResume mirrors this.
        forEachAdView(
            onAdManagerAdView = { it.pause() },
            onTipsAdManagerAdView = { it.pause() },
            onMaxAdView = { pauseAutoRefresh(it) }
        )
    }

    override fun onResume() {
        super.onResume()
        forEachAdView(
            onAdManagerAdView = { it.resume() },
            onTipsAdManagerAdView = { it.resume() },
            onMaxAdView = { it.startAutoRefresh() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every emission discards the previous ads and flags before building a new main banner, so
        // a reload never leaves two main banners.
        viewModel.loadedFlow.observe(viewLifecycleOwner) { data ->
            resetAdViews()
            tipsBannerShown = false
            adLoaded = false

            binding.adPlaceHolder.visibility = View.VISIBLE

            val adView = AdManagerAdView(requireContext()).apply {
                // This is a placeholder size; showFirstAd replaces it with store.adSize before the
                // banner becomes visible.
                setAdSizes(AdSize(1024, 768))
                setAdUnitId(
                    if (data.hasPurchased) {
                        getString(StyleIds.purchasedHomeBannerAdUnit)
                    } else {
                        getString(StyleIds.homeBannerAdUnit)
                    }
                )
                visibility = View.GONE
            }

            // The load waits for adContainer's first layout pass and the listener removes itself,
            // so it runs once per emission; if AppLovin is not initialized then, the banner stays
            // in the container unloaded.
            binding.adContainer.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.adContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (AppLovinSdk.getInstance(requireContext()).isInitialized) {
                            // A fresh id ties this trace start to the matching result callback.
                            val requestId = UUID.randomUUID()
                            adController.loadBannerAd(
                                adView = adView,
                                parentView = binding.adContainer,
                                adProfile = data.adProfile,
                                onAdLoaded = {
                                    viewModel.onMainBannerResult(requestId, true)
                                },
                                onAdFailedToLoad = {
                                    viewModel.onMainBannerResult(requestId, false)
                                }
                            )
                            viewModel.startMainBannerTrace(requestId)
                        }
                    }
                }
            )

            // Adding the view after registering the listener is what triggers the layout pass the
            // listener waits for.
            binding.adContainer.addView(adView)
        }

        // Only true events act; the main banner takes priority and the tips path is used only when
        // the main container is empty.
        store.dismissedEvent.observeDirect(viewLifecycleOwner) { shown ->
            if (shown) {
                if (binding.adContainer.childCount > 0) {
                    showFirstAd()
                } else if (binding.tipsBannerContainer.childCount > 0) {
                    tipsBannerShown = true
                    // This still shows nothing unless a small banner exists and bannerShownFlow
                    // has set adLoaded.
                    showTipsBanner()
                }
            }
        }

        // A true trigger request makes the view model load again, which re-enters the loadedFlow
        // rebuild.
        tipsViewModel.triggerRequests.observe(viewLifecycleOwner) { shouldLoad ->
            if (shouldLoad) {
                viewModel.loadAd()
            }
        }

        store.deepLinkEvent.observeEvent(viewLifecycleOwner) { deepLink ->
            deepLinkViewModel.navigateWithDeepLink(deepLink)
        }

        // Runs only while a main banner is present; resetSmallBannerViews then destroys and
        // removes it before the tips and small banners load.
        store.loadedEvent.observeEvent(viewLifecycleOwner) {
            if (binding.adContainer.childCount > 0) {
                resetSmallBannerViews()
                binding.adPlaceHolder.visibility = View.VISIBLE
                loadSmallBanner()
                val tipsBanner = AdManagerAdView(requireContext()).apply {
                    setAdSizes(AdSize(1024, 768))
                    setAdUnitId(getString(StyleIds.tipsBannerAdUnit))
                    visibility = View.GONE
                }
                // Falls back to a default AdProfile when loadedFlow has no value yet.
                val profile = viewModel.loadedFlow.value?.adProfile ?: AdProfile()
                binding.tipsBannerContainer.addView(tipsBanner)
                val requestId = UUID.randomUUID()

                // Without an initialized AppLovin SDK the tips banner stays attached but is never
                // loaded and no trace starts.
                if (AppLovinSdk.getInstance(requireContext()).isInitialized) {
                    adController.loadBannerAd(
                        adView = tipsBanner,
                        parentView = binding.adContainer,
                        adProfile = profile,
                        onAdLoaded = {
                            viewModel.onTipsBannerResult(requestId, true)
                        },
                        onAdFailedToLoad = {
                            viewModel.onTipsBannerResult(requestId, false)
                        }
                    )
                    viewModel.startTipsBannerTrace(requestId)
                }
            }
        }

        viewModel.bannerShownFlow.observe(viewLifecycleOwner) {
            adLoaded = true
            showTipsBanner()
        }
        // Kicks off the first load; the observers above must be registered before this so the
        // first emission is handled.
        viewModel.loadAd()
    }

    /**
     * createBanner may return null, in which case nothing is added and no trace starts, and
     * showTipsBanner can never pass its small-banner check.
     */
    fun loadSmallBanner() {
        val requestId = UUID.randomUUID()
        val adView = smallBannerController.createBanner(
            requireContext(),
            AdSizeHolder.Default.INSTANCE,
            {
                viewModel.onSmallBannerResult(requestId, true)
            },
            {
                viewModel.onSmallBannerResult(requestId, false)
            }
        )
        if (adView != null) {
            binding.smallBannerContainer.addView(adView)
            viewModel.startSmallBannerTrace(requestId)
        }
    }

    fun resetAdViews() {
        // Destroying first matters because forEachAdView only finds ads still attached to the
        // containers.
        destroyAllAds()
        binding.adContainer.removeAllViews()
        binding.smallBannerContainer.removeAllViews()
        binding.tipsBannerContainer.removeAllViews()
    }

    /**
     * Only the ad manager views in the main container are destroyed and removed; the tips and
     * small banners are left as they are.
     */
    private fun resetSmallBannerViews() {
        forEachAdView(
            onAdManagerAdView = { it.destroy() },
            onTipsAdManagerAdView = {},
            onMaxAdView = {}
        )
        binding.adContainer.removeAllViews()
    }

    fun showFirstAd() {
        // Only the first child is resized and shown, but the placeholder is hidden even if that
        // child is not an AdManagerAdView.
        if (binding.adContainer.childCount > 0) {
            val bannerAd = binding.adContainer[0]
            if (bannerAd is AdManagerAdView) {
                bannerAd.setAdSizes(store.adSize)
                bannerAd.visibility = View.VISIBLE
            }
            binding.adPlaceHolder.visibility = View.GONE
            viewModel.logBannerState(smallBanner = false)
        }
    }

    private fun showTipsBanner() {
        // All four conditions are required. For example, with store.adSize width 360, the height
        // is 360 * 13 / 32 = 146.25, which rounds to 146, giving AdSize(360, 146).
        if (binding.tipsBannerContainer.childCount > 0 &&
            binding.smallBannerContainer.childCount > 0 &&
            tipsBannerShown &&
            adLoaded
        ) {
            val tipsBanner = binding.tipsBannerContainer[0]
            if (tipsBanner is AdManagerAdView) {
                // Height keeps a 32:13 ratio to the width of the main banner.
                val adSize = (store.adSize.width.toFloat() * 13 / 32).roundToInt()
                    .let { AdSize(store.adSize.width, it) }
                tipsBanner.setAdSizes(adSize)
                tipsBanner.visibility = View.VISIBLE
            }
            binding.adPlaceHolder.visibility = View.GONE
            viewModel.logBannerState(smallBanner = true)
        }
    }

    /**
     * Each container gets its own callback, and only children of the expected type are passed to
     * it.
     */
    private fun forEachAdView(
        onAdManagerAdView: (AdManagerAdView) -> Unit,
        onTipsAdManagerAdView: (AdManagerAdView) -> Unit,
        onMaxAdView: (MaxAdView) -> Unit,
    ) {
        binding.adContainer.forEachChild<AdManagerAdView>(onAdManagerAdView)
        binding.tipsBannerContainer.forEachChild<AdManagerAdView>(onTipsAdManagerAdView)
        binding.smallBannerContainer.forEachChild<MaxAdView>(onMaxAdView)
    }

    /**
     * reified lets the is T check run at runtime; other children are skipped. Callbacks must not
     * add or remove children while the index loop runs.
     */
    private inline fun <reified T : View> ViewGroup.forEachChild(onAdView: (T) -> Unit) {
        for (index in 0 until childCount) {
            val adView = getChildAt(index)
            if (adView is T) {
                onAdView(adView)
            }
        }
    }

    /**
     * Called from onDestroyView and resetAdViews; it only destroys the views and leaves them
     * attached, so callers remove them separately.
     */
    fun destroyAllAds() {
        forEachAdView(
            onAdManagerAdView = { it.destroy() },
            onTipsAdManagerAdView = { it.destroy() },
            onMaxAdView = { it.destroy() }
        )
    }

    companion object
}

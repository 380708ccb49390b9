package analytics

import android.app.Activity
import android.content.Context
import app.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import app.repository.CountRepository

/**
 * Loads and shows app open ads:
 * - Shows only while the activity reports that it is on its navigation item
 * - Starts loading when a show is requested and no ad is loaded yet
 * - Detects normal dismissal and unexpected failure, reloading in both cases
 */
internal class AppOpenAdManagerImpl(
    private val configOverride: CrashReporter? = null,
    private val delegateOverride: CountRepository? = null
) : AppOpenAdManager {
    private val settingsLazy = org.koin.java.KoinJavaComponent.inject<CrashReporter>(CrashReporter::class.java)
    /**
     * settingsLazy.value is read only when no override was given.
     */
    private val settingsProvider = lazy { configOverride ?: settingsLazy.value }
    private val settings: CrashReporter get() = settingsProvider.value

    private val delegateLazy = org.koin.java.KoinJavaComponent.inject<CountRepository>(CountRepository::class.java)
    /**
     * As with settings, the injected value is read only when no override was given.
     */
    private val delegateProvider = lazy { delegateOverride ?: delegateLazy.value }
    private val delegate get() = delegateProvider.value
    /**
     * isLoading stops a second request from starting, and loadedAd being non-null stops any reload
     * until the ad is cleared.
     */
    private var loadedAd: AppOpenAd? = null
    private var isLoading = false
    private var isShowing = false
    private val pendingCallbacks = mutableListOf<AppOpenAdManager.LoadCallback>()

    override fun showAd(activity: Activity, listener: AppOpenAdManager.DialogListener) {
        // The checks run in a fixed order: already showing, count allowed, ad loaded, then
        // navigation. A load can therefore start even while the activity is off its navigation
        // item.
        if (isShowing) {
            listener.onAlreadyShowing()
            return
        }

        if (!allowToLoad()) {
            listener.onNotAllowed()
            return
        }

        if (!isAdLoaded) {
            listener.onLoadStart()
            loadAd(activity, object : AppOpenAdManager.LoadCallback {
                override fun onLoaded() {
                    // showAdWithoutLoad repeats every check, because the count and navigation
                    // state may have changed while the ad was loading.
                    showAdWithoutLoad(activity, listener)
                }

                override fun onLoadFailed(error: LoadAdError) {
                    listener.onLoadFailed(error.toString())
                }
            })
            return
        }

        // Only show while the activity is on its navigation item
        if (activity !is AppOpenAdManager.NavigationListener || !activity.isOnNavigation) {
            listener.onNotReady()
            return
        }

        // The callback is attached before show() so that a dismissal or a failure is caught. Both
        // of them clear loadedAd first, so loadAd's guard lets the reload proceed.
        loadedAd?.let { ad ->
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Ad was dismissed
                    loadedAd = null
                    isShowing = false
                    listener.onDismissed()

                    // Reload the ad
                    loadAd(activity, null)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Ad failed to show
                    loadedAd = null
                    isShowing = false
                    listener.onShowFailed(adError.toString())

                    // Reload the ad
                    loadAd(activity, null)
                }

                override fun onAdShowedFullScreenContent() {
                    // Ad was shown successfully - do nothing
                }
            }
        }

        // Setting this before show() makes re-entrant calls report onAlreadyShowing.
        isShowing = true
        listener.onShowStart()
        loadedAd?.show(activity)
    }

    /**
     * Allows loading only when the stored count is greater than 10.
     * The count is read on a background dispatcher and given up after one second.
     */
    private fun allowToLoad(): Boolean {
        return try {
            // This blocks the calling thread for up to 1000 ms. On timeout the result is null,
            // which gives false.
            val total = runBlocking {
                withTimeoutOrNull(1000) {
                    CoroutineScope(Dispatchers.IO).async {
                        delegate.countAll()
                    }.await()
                }
            } ?: return false

            // The count must be strictly above 10: a count of 11 allows loading, and 10 does not.
            10 < total
        } catch (e: Throwable) {
            // Any failure while reading the count, including cancellation, is logged and disables
            // loading.
            settings.recordException(e)
            false
        }
    }

    /**
     * Check if an ad is currently loaded and ready to show
     */
    val isAdLoaded: Boolean
        get() = loadedAd != null

    /**
     * Request a new ad unless one is loading or already loaded
     */
    fun loadAd(context: Context, callback: AppOpenAdManager.LoadCallback?) {
        // While a load is running, the callback waits for that load's result. If an ad is
        // already loaded, the callback is never invoked.
        if (isLoading) {
            callback?.let { pendingCallbacks.add(it) }
            return
        }
        if (isAdLoaded) return

        isLoading = true

        val adRequest = AdRequest.Builder().build()

        AppOpenAd.load(
            context,
            context.getString(R.string.app_open_ad_unit_id),
            adRequest,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // loadedAd is set before the callback runs, so showAdWithoutLoad sees
                    // isAdLoaded as true.
                    this@AppOpenAdManagerImpl.loadedAd = ad
                    this@AppOpenAdManagerImpl.isLoading = false
                    val waiting = pendingCallbacks.toList()
                    pendingCallbacks.clear()
                    callback?.onLoaded()
                    waiting.forEach { it.onLoaded() }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                    val waiting = pendingCallbacks.toList()
                    pendingCallbacks.clear()
                    callback?.onLoadFailed(loadAdError)
                    waiting.forEach { it.onLoadFailed(loadAdError) }
                }
            }
        )
    }

    /**
     * Shows the ad after a load request finished; starts another load if no ad is available
     */
    private fun showAdWithoutLoad(activity: Activity, listener: AppOpenAdManager.DialogListener) {
        if (isShowing) {
            listener.onAlreadyShowing()
            return
        }

        if (!allowToLoad()) {
            listener.onNotAllowed()
            return
        }

        if (!isAdLoaded) {
            listener.onLoadStart()
            // The null callback means that this load does not chain into another show attempt.
            loadAd(activity, null)
            return
        }

        if (activity !is AppOpenAdManager.NavigationListener || !activity.isOnNavigation) {
            listener.onNotReady()
            return
        }

        loadedAd?.let { ad ->
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    loadedAd = null
                    isShowing = false
                    listener.onDismissed()
                    // Reload the ad
                    loadAd(activity, null)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    loadedAd = null
                    isShowing = false
                    listener.onShowFailed(adError.toString())
                    // Reload the ad
                    loadAd(activity, null)
                }

                override fun onAdShowedFullScreenContent() {
                    // Ad was shown successfully
                }
            }
        }

        isShowing = true
        listener.onShowStart()
        loadedAd?.show(activity)
    }
}

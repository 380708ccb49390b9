/*
 * Starts three ad SDKs (AdMob, AppLovin, Amazon), each on its own IO coroutine, so initialize
 * returns at once with the AdMob manager while setup continues in the background. Only the
 * AppLovin path reports back to the caller. A nested listener races the SDK's completion callback
 * against a 10-second timer, and a synchronized flag makes the caller's callback fire once, either
 * as onSuccess with the elapsed milliseconds or as onFailure.
 */
package analytics

import android.content.Context
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import resources.AlertStrings
import java.time.Instant
import java.util.concurrent.Executors

object AdInitializer {
    /**
     * A new instance is made on each setUpAppLovin call, so each run has its own timer thread,
     * flag and start time.
     */
    private class AppLovinInitListener(private val listener: AdInitCallback) : AppLovinSdk.SdkInitializationListener {
        private val executor = Executors.newSingleThreadExecutor()
        /**
         * Epoch milliseconds set by start; it must be set before the SDK calls back, or elapsed
         * would be measured from zero.
         */
        private var startTime: Long = 0
        /**
         * Guarded by the two synchronized methods: whichever of timeout or SDK callback runs first
         * sets it, and the other then does nothing.
         */
        private var initialized = false
        // Records the start time and reports a delay if the SDK has not finished within 10 seconds.
        fun start() {
            startTime = Instant.now().toEpochMilli()
            executor.execute { awaitTimeout(this) }
            // shutdown still lets the already queued timer run; it only stops new work, so the
            // thread ends after the timer.
            executor.shutdown()
        }
        @Synchronized
        fun onTimeout() {
            if (!initialized) {
                initialized = true
                AppLogger.instance.log("AppLovin SDK delayed.")
                listener.onFailure()
            }
        }
        @Synchronized
        override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
            if (!initialized) {
                initialized = true
                // Example: a start at 1000 ms and a callback at 3500 ms give an elapsed of 2500,
                // which is passed to onSuccess.
                val elapsed: Long = Instant.now().toEpochMilli() - startTime
                AppLogger.instance.log("AppLovin SDK initialized (" + elapsed + ").")
                listener.onSuccess(elapsed)
            }
        }
        companion object {
            private fun awaitTimeout(initListener: AppLovinInitListener) {
                // Blocks the executor's single thread for 10 seconds; onTimeout then reports
                // failure only if no SDK callback came first.
                Thread.sleep(10 * 1000L)
                initListener.onTimeout()
            }
        }
    }
    fun initialize(context: Context, userId: Long, listener: AdInitCallback): AppOpenAdManager {
        // None of the three setups is awaited, so none is sure to be done when this returns.
        val appOpenAdManager: AppOpenAdManager = setUpAdMob(context)
        setUpAppLovin(context, userId, listener)
        setUpAmazon(context)
        return appOpenAdManager
    }
    fun setUpAdMob(context: Context): AppOpenAdManager {
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(context) { initializationStatus: InitializationStatus? -> onAdMobInitialized(initializationStatus) }
        }
        return AppOpenAdManagerImpl(null, null)
    }
    private fun onAdMobInitialized(initializationStatus: InitializationStatus?) {
        AppLogger.instance.log("AdMob initialized.")
    }
    fun setUpAmazon(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            // Initialize Amazon AdRegistration
            AdRegistration.getInstance(context.getString(AlertStrings.amazon_app_key), context)
            AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
            AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
            AdRegistration.useGeoLocation(false)
        }
    }
    fun setUpAppLovin(context: Context, userId: Long, listener: AdInitCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            val initConfig: AppLovinSdkInitializationConfiguration = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", context)
                .setMediationProvider("max")
                .build()
            AppLovinSdk.getInstance(context).settings.setUserIdentifier(userId.toString())
            val initListener = AppLovinInitListener(listener)
            // start runs before initialize, so the start time and timer exist before the SDK can
            // invoke onSdkInitialized.
            initListener.start()
            AppLovinSdk.getInstance(context).initialize(initConfig, initListener)
        }
    }
}

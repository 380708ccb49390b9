/*
 * Boots the app process by running the subclass's onAppReady hook, then resolving services through
 * Koin and starting the ad, attribution and other SDKs with the stored user ID. It also subscribes
 * to the application event bus. Activity callbacks forward pause and resume to Adjust and record
 * the last started activity. The process-wide lifecycle observer uses that record on each
 * foreground start to show an app-open ad when it can. The BeaconListener is shared by three
 * paths: the location event starts it, foreground resumes it and background pauses it.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import analytics.AdInitCallback
import analytics.AdInitializer
import analytics.Analytics
import analytics.AppOpenAdManager
import analytics.BeaconListener
import analytics.CrashReporter
import com.jakewharton.threetenabp.AndroidThreeTen
import app.config.AppConfig
import app.events.ApplicationEventBus
import app.preference.PreferenceStore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import jp.cyrinix.code.event.ApplicationEvent
import jp.valnerio.manager.BbManager
import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.view.StartupActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import org.koin.android.ext.android.get

/**
 * Observes the lifecycle of the whole process and provides the WorkManager configuration;
 * subclasses supply only onAppReady.
 */
abstract class BaseApplication : Application(),
    LifecycleEventObserver, Configuration.Provider {
    /** WorkManager starts with its defaults on first use where androidx.startup has not started it. */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /**
     * Runs inside onCreate after the process observer is registered and before any lazy service
     * below is first read, so the Koin lookups happen only after it returns.
     */
    abstract fun onAppReady()

    // Starts location monitoring when the event bus asks for it.
    private class StartLocationCollector(private val app: BaseApplication) : FlowCollector<ApplicationEvent> {
        override suspend fun emit(value: ApplicationEvent) {
            handleLocationEvent(value)
        }

        // Only OnStartLocationMonitoring acts, starting the BeaconListener returned by
        // coreServiceOf; every other event is dropped.
        private fun handleLocationEvent(event: ApplicationEvent) {
            when (event) {
                is ApplicationEvent.OnStartLocationMonitoring -> coreServiceOf(app).start()
            }
        }
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and the event-bus collection
     * runs on the main thread for as long as the scope lives.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Each service is looked up from Koin on first access and then cached.
     */
    private val coreService by lazy { get<CrashReporter>() }
    private val accountService by lazy { get<Analytics>() }
    private val prefsService by lazy { get<PreferenceStore>() }
    private val sessionService by lazy { get<BeaconListener>() }
    /**
     * Null until AdInitializer returns in onCreate; currentActivity is never cleared, so it can
     * still point at a stopped activity.
     */
    private var adController: AppOpenAdManager? = null
    private var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        onAppReady()
        appScope.launch { ApplicationEventBus.events().collect(StartLocationCollector(this@BaseApplication)) }

        AppConfig.sessionId = 21090761
        AppConfig.userAgent = "11.2.1"
        // The stored user ID feeds both the ad initializer and the crash reporter.
        val userId = prefsService.getUserId()

        adController = AdInitializer.initialize(
            context = this,
            userId = userId,
            listener = object : AdInitCallback {
                // Both outcomes log through the Analytics service under the same label and step
                // name.
                override fun onSuccess(initTime: Long) = accountServiceOf(this@BaseApplication).logDuration("AppLovinMax", "initialization", initTime)
                override fun onFailure() = accountServiceOf(this@BaseApplication).logFailure("AppLovinMax", "initialization", 99999)
            }
        )

        val adjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
        // Adjust is started here, before any activity callback can forward onResume or onPause to
        // it.
        Adjust.onCreate(adjustConfig)

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityDestroyed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {
                Adjust.onPause()
            }

            override fun onActivityResumed(activity: Activity) {
                Adjust.onResume()
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityStarted(activity: Activity) {
                // Each start overwrites the record, so the foreground check later sees the most
                // recently started activity.
                setCurrentActivity(this@BaseApplication, activity)
            }

            override fun onActivityStopped(activity: Activity) {
            }
        })

        CODE().onCreate(applicationContext)
        AndroidThreeTen.init(this)
        coreService.setUserId(userId)
        sessionService.start()
        BbManager.getInstance(this).initialize(app.res.ids.AppConfig.API_KEY)
    }

    companion object {
        /**
         * Returns sessionService, the BeaconListener, so location events start that listener.
         */
        private fun coreServiceOf(app: BaseApplication) = app.sessionService
        internal fun accountServiceOf(app: BaseApplication) = app.accountService
        private fun setCurrentActivity(app: BaseApplication, activity: Activity) {
            app.currentActivity = activity
        }
    }

    /**
     * Events here come from ProcessLifecycleOwner, so ON_START and ON_STOP mark the whole app
     * entering foreground or background.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                currentActivity?.let {
                    // An ad shows only when the recorded activity is a StartupActivity that also
                    // implements DialogListener. It is passed as both host and listener, and
                    // nothing shows if adController is null.
                    if (it is StartupActivity) {
                        if (it is AppOpenAdManager.DialogListener) {
                            adController?.showAd(it, it)
                        }
                    }
                }
                // Resumes on every foreground start, whether or not an ad was shown.
                sessionService.resume()
            }
            Lifecycle.Event.ON_STOP -> {
                sessionService.pause()
            }
            else -> {  }
        }
    }
}

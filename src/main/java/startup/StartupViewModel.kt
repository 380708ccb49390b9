/*
 * Runs the startup screen's launch logic. onCreate decides in a coroutine whether to publish a
 * one-shot onboarding or welcome event, then stores the login flag in the observed state. Screens
 * read getState and consume getEffects; the other methods only forward analytics.
 */
package startup

import analytics.Analytics
import analytics.CrashReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mvi.EffectSource
import app.repository.CountRepository
import app.repository.FeatureFlags
import app.repository.ProfileSync
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

/**
 *  Androidの起動処理を担当する画面のViewModel
 */
class StartupViewModel(
    private val userRepository: ProfileSync,
    private val startupRepository: CountRepository,
    private val featureFlagRepository: FeatureFlags,
    private val fa: Analytics,
    private val fc: CrashReporter
) : ViewModel(), EffectSource<StartupState, StartupEvent> {

    private val stateLiveData: MutableLiveData<StartupState> by lazy {
        MutableLiveData(StartupState())
    }

    private val eventChannel: OneShotLiveData<StartupEvent> = OneShotLiveData()

    override fun getState(): LiveData<StartupState> = stateLiveData

    override fun getEffects(): EventSource<StartupEvent> = eventChannel

    fun onCreate() {
        viewModelScope.launch {
            // 取得結果とログイン状態でオンボーディングかウェルカムの判定をする
            val wouldBeOnboarding =
                try {
                    startupRepository.countUnread()
                } catch (e: Exception) {
                    // A failing count is reported and treated as no result, so startup goes on
                    // without an event.
                    fc.record(e)
                    null
                }

            val isLoggedIn = userRepository.isReady()
            // An event is published only when the count is exactly 1 and the user is logged out.
            // The flag then picks onboarding over welcome; null or any other count publishes
            // nothing.
            if (wouldBeOnboarding != null && wouldBeOnboarding == 1 && !isLoggedIn) {
                if (featureFlagRepository.isEnabled()) {
                    eventChannel.publish(StartupEvent.CallOnboardingEvent)
                } else {
                    eventChannel.publish(StartupEvent.CallWelcomeEvent)
                }
            }

            // This runs after any event on every call, and copy keeps the other state fields.
            stateLiveData.value = getState().value?.copy(isLoggedIn = isLoggedIn)
        }
    }

    fun trackNotificationOpen(notificationLabel: String?) {
        if (notificationLabel != null) {
            fa.track("notification", "open", notificationLabel)
        } else {
            fa.track("notification", "open")
        }
    }

    fun trackDisplaySize(
        width: Int,
        height: Int,
        density: Float,
        fontScale: Float,
        talkbackStatus: Boolean,
    ) {
        // Pixels divided by density give truncated dp, so 1080 px at density 2.625 becomes 411.
        // The font scale is sent as a two-decimal string such as 1.15.
        val data = mapOf(
            "width_dp" to (width / density).toInt(),
            "height_dp" to (height / density).toInt(),
            "font_scale" to String.format("%.2f", fontScale),
        )
        fa.trackData("display_size", data)
        fa.trackLabel("talkback", if (talkbackStatus) "on" else "off")
    }
}

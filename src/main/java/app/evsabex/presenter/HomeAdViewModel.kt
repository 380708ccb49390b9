/*
 * Loads the data needed to show ads on home and records performance traces for three banners.
 * loadAd combines the profile with a boolean flag, takes the first pair and publishes it once as
 * AdLoadData. Each banner's start method begins its trace at most once, guarded by a flag kept in
 * SavedStateHandle, and stores the request id. The matching result method tags the trace only for
 * that id. A successful small-banner result also publishes a bannerShown event.
 */
package app.evsabex.presenter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.PerformanceMonitor
import app.repository.NotificationSettings
import app.repository.ProfileRepository2
import jp.cyrinix.code.model.ad.AdProfile
import java.util.UUID
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class HomeAdViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val profileRepository: ProfileRepository2,
    private val tutorialStatusRepository: NotificationSettings,
    private val fpm: PerformanceMonitor,
) : ViewModel() {

    /**
     * Reads false when the key is absent; because it lives in SavedStateHandle, the flag survives
     * recreation of the ViewModel.
     */
    private var isMainBannerTraceStarted
        get() = savedStateHandle.get<Boolean>("hasAdManagerMainBannerTraceStarted") ?: false
        set(value) {
            savedStateHandle["hasAdManagerMainBannerTraceStarted"] = value
        }

    private var isTipsBannerTraceStarted
        get() = savedStateHandle.get<Boolean>("hasAdManagerTipsBannerTraceStarted") ?: false
        set(value) {
            savedStateHandle["hasAdManagerTipsBannerTraceStarted"] = value
        }

    private var isSmallBannerTraceStarted
        get() = savedStateHandle.get<Boolean>("hasSmallBannerTraceStarted") ?: false
        set(value) {
            savedStateHandle["hasSmallBannerTraceStarted"] = value
        }

    private val _loadState = OneShotLiveData<AdLoadData>()
    val loadState: EventSource<AdLoadData> = _loadState
    private val _bannerShown = OneShotLiveData<Unit>()
    val bannerShown: EventSource<Unit> = _bannerShown

    // Home's ad tab reads these under its names
    val loadedFlow: EventSource<AdLoadData> get() = loadState
    val bannerShownFlow: EventSource<Unit> get() = bannerShown

    /**
     * These ids are held only in memory, unlike the saved flags, so after restoration they are
     * null and no result id matches them.
     */
    private var mainBannerRequestId: UUID? = null
    private var tipsBannerRequestId: UUID? = null
    private var smallBannerRequestId: UUID? = null

    fun loadAd() {
        viewModelScope.launch {
            // combine emits only once both flows have emitted; take(1) then stops collection, so
            // later profile or flag changes publish nothing more.
            combine(
                profileRepository.load(),
                tutorialStatusRepository.observeMailEnabled()
            ) { profile, history ->
                profile to history
            }.take(1).collect {
                // The pair's second value, from observeMailEnabled, is published as hasPurchased.
                _loadState.apply {
                    publish(
                        value = AdLoadData(
                            adProfile = AdProfile.fromProfile(it.first),
                            hasPurchased = it.second,
                        )
                    )
                }
            }
        }
    }

    /**
     * A result is tagged only for the request that started the trace, so results from other
     * requests are ignored.
     */
    fun onMainBannerResult(requestId: UUID, success: Boolean) {
        if (mainBannerRequestId == requestId) {
            fpm.putAttribute(
                key = "home_ad_manager_main",
                name = "result",
                value = if (success) "success" else "failed"
            )
        }
    }

    fun startMainBannerTrace(requestId: UUID) {
        // Because of this early return, later calls neither restart the trace nor replace the
        // stored request id.
        if (isMainBannerTraceStarted) return
        isMainBannerTraceStarted = true
        mainBannerRequestId = requestId
        fpm.startTrace("home_ad_manager_main")
    }

    fun onTipsBannerResult(requestId: UUID, success: Boolean) {
        if (tipsBannerRequestId == requestId) {
            fpm.putAttribute(
                key = "home_ad_manager_tips",
                name = "result",
                value = if (success) "success" else "failed"
            )
        }
    }

    fun startTipsBannerTrace(requestId: UUID) {
        if (isTipsBannerTraceStarted) return
        isTipsBannerTraceStarted = true
        tipsBannerRequestId = requestId
        fpm.startTrace("home_ad_manager_tips")
    }

    /**
     * Writes "yes" or "no" under the home_ad key depending on whether the small banner is present.
     */
    fun logBannerState(smallBanner: Boolean) {
        if (smallBanner) {
            fpm.putAttribute(
                key = "home_ad",
                name = "with_banner",
                value = "yes"
            )
        } else {
            fpm.putAttribute(
                key = "home_ad",
                name = "with_banner",
                value = "no"
            )
        }
    }

    /**
     * This method has no saved-state guard, so every call starts the trace again.
     */
    fun startHomeAdTrace() {
        fpm.startTrace("home_ad")
    }

    fun onSmallBannerResult(requestId: UUID, success: Boolean) {
        if (smallBannerRequestId == requestId) {
            fpm.putAttribute(
                key = "home_ad_32_5",
                name = "result",
                value = if (success) "success" else "failed"
            )
        }
        // Publishes whether or not requestId matched, so every successful small banner emits
        // bannerShown.
        if (success) {
            _bannerShown.apply {
                publish(Unit)
            }
        }
    }

    fun startSmallBannerTrace(requestId: UUID) {
        if (isSmallBannerTraceStarted) return
        isSmallBannerTraceStarted = true
        smallBannerRequestId = requestId
        fpm.startTrace("home_ad_32_5")
    }

    /**
     * Payload for a single loadAd result, built from the first profile and flag pair.
     */
    data class AdLoadData(
        val adProfile: AdProfile,
        val hasPurchased: Boolean,
    )
}

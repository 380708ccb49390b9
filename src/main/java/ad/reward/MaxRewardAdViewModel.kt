/*
 * Coordinates a rewarded ad's lifecycle. Ad callbacks such as onLoading, onFailedToLoad,
 * onRewardEarned and onAdHidden update the held AdState through small copy-transforms, and
 * one-shot AdEvents tell the observer to load, show or report failures. initialize must be called
 * to start the use-case flow, whose results become Initialize or LoadMaxRewardAd events. Reward
 * delivery depends on call order: onRewardEarned must set isRewarded before onAdHidden reads it.
 * Analytics for every outcome go under the "maxRewardAd" event name.
 */
package ad.reward

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.android.requireValue
import app.android.update
import app.mvi.EffectSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import usecase.ad.AdInitializeUseCase

class MaxRewardAdViewModel(
    private val initializeUseCase: AdInitializeUseCase,
    private val fa: Analytics
) : ViewModel(), EffectSource<MaxRewardAdState, AdEvent> {

    private val state = MutableLiveData(MaxRewardAdState())
    private val events = OneShotLiveData<AdEvent>()
    override fun getEffects(): EventSource<AdEvent> = events
    override fun getState(): LiveData<MaxRewardAdState> = state

    /**
     * Forwards every emitted use-case result as an event, mapping the two handled result kinds
     * one-to-one onto Initialize and LoadMaxRewardAd.
     */
    private class StateCollector(private val viewModel: MaxRewardAdViewModel) :
        FlowCollector<AdInitializeUseCase.Result> {
        override suspend fun emit(value: AdInitializeUseCase.Result) {
            handleResult(value)
        }

        private suspend fun handleResult(result: AdInitializeUseCase.Result) {
            when (result) {
                is AdInitializeUseCase.Result.Initialize ->
                    viewModel.events.publish(
                        AdEvent.Initialize(
                            result.sexId,
                            result.age,
                            result.yearOfBirth
                        )
                    )
                is AdInitializeUseCase.Result.LoadAd ->
                    viewModel.events.publish(AdEvent.LoadMaxRewardAd)
            }
        }
    }

    /**
     * Collection runs in viewModelScope, so it stops when the view model is cleared; calling this
     * twice starts two collectors, each publishing its own events.
     */
    fun initialize() = viewModelScope.launch {
        initializeUseCase.execute().collect(StateCollector(this@MaxRewardAdViewModel))
    }

    fun requestLoad() {
        events.publish(AdEvent.LoadMaxRewardAd)
    }

    /**
     * Marks the state, asks the UI to show the failure dialog and logs the error code; a null
     * feature just leaves the feature key out of the analytics map.
     */
    fun onFailedToDisplay(errorCode: Int, feature: Feature?) {
        updateState(::markFailedToDisplay)
        events.publish(AdEvent.ShowFailedToDisplayDialog(feature))
        fa.logEvent(
            "maxRewardAd",
            buildMap {
                put("kind", "failedToDisplay")
                put("value", errorCode)
                feature?.let { put("feature", it.analyticsValue) }
            }
        )
    }

    fun onAdDisplayed(feature: Feature?) {
        events.publish(AdEvent.AdDisplayed(feature))
    }

    fun onAdHidden(feature: Feature?) {
        fa.logEvent(
            "maxRewardAd",
            buildMap {
                put("kind", "adHidden")
                feature?.let { put("feature", it.analyticsValue) }
            }
        )
        // A reward is requested only if onRewardEarned ran before the ad was hidden; a user who
        // closes early leaves isRewarded false, so this event is skipped.
        if (state.requireValue().adState.isRewarded) {
            events.publish(AdEvent.RequestToAcquireReward(feature))
        }
        // A reload is requested after every hide, rewarded or not; resetAdState only clears
        // isLoading, so isRewarded stays true until onStateReset runs markAdReady.
        events.publish(AdEvent.LoadMaxRewardAd)
        updateState(::resetAdState)
    }

    /**
     * Unlike a display failure, no dialog is published here; showAd checks the FAILED_TO_LOAD
     * status later instead.
     */
    fun onFailedToLoad(errorCode: Int) {
        updateState(::markFailedToLoad)
        fa.logEvent(
            "maxRewardAd",
            mapOf(
                "kind" to "failedToLoad",
                "value" to errorCode
            )
        )
    }

    fun onLoading() {
        updateState(::setLoadingState)
    }

    fun onStateReset() {
        updateState(::markAdReady)
    }

    fun onRewardEarned(feature: Feature?) {
        updateState(::markRewarded)
        fa.logEvent(
            "maxRewardAd",
            buildMap {
                put("kind", "reward")
                feature?.let { put("feature", it.analyticsValue) }
            }
        )
    }

    fun showAd(feature: Feature) {
        // While the status is FAILED_TO_LOAD, a show request yields the failure dialog instead of
        // ShowAd; the status leaves that value only through markAdReady or markFailedToDisplay.
        if (state.requireValue().adState.status == AdState.AdStatus.FAILED_TO_LOAD) {
            events.publish(AdEvent.ShowFailedToLoadDialog(feature))
        } else {
            events.publish(AdEvent.ShowAd(feature))
        }
    }

    /**
     * Every state change passes through here: the transform sees only the inner AdState, and its
     * result is copied back into the wrapper.
     */
    private fun updateState(transform: (AdState) -> AdState) {
        state.update { applyStateUpdate(transform, this) }
    }

    private fun applyStateUpdate(
        transform: (AdState) -> AdState,
        currentState: MaxRewardAdState
    ): MaxRewardAdState {
        val updatedAdState = transform(currentState.adState)
        return currentState.copy(adState = updatedAdState)
    }

    private fun markFailedToDisplay(adState: AdState): AdState =
        adState.copy(status = AdState.AdStatus.FAILED_TO_DISPLAY)

    private fun resetAdState(adState: AdState): AdState =
        adState.copy(isLoading = false)

    private fun markFailedToLoad(adState: AdState): AdState =
        adState.copy(isReady = false, isLoading = false, status = AdState.AdStatus.FAILED_TO_LOAD)

    /**
     * Status is kept, so after a load failure a reload still reports FAILED_TO_LOAD to showAd
     * until markAdReady runs.
     */
    private fun setLoadingState(adState: AdState): AdState =
        adState.copy(isReady = false, isLoading = true)

    /**
     * The only transform that clears isRewarded and resets the status to NOTHING, returning the ad
     * to a fresh ready state.
     */
    private fun markAdReady(adState: AdState): AdState =
        adState.copy(isReady = true, isRewarded = false, isLoading = false, status = AdState.AdStatus.NOTHING)

    private fun markRewarded(adState: AdState): AdState =
        adState.copy(isRewarded = true)
}

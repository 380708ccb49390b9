/*
 * Runs a chain of repository calls in a coroutine before the new home screen opens, and records in
 * LiveData whether it succeeded, keeping the deep link for later use. A group of setters
 * separately records the ad state. Every update copies the current state, so the load status and
 * ad fields change independently. If the state value were ever null, the updates would leave it
 * unchanged.
 */
package app.wellero

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.CrashReporter
import analytics.PerformanceMonitor
import app.error.ErrorStateHolder
import app.errors.ExceptionMapper
import app.mvi.EffectSource
import app.repository.HouseholdCalendarRepository
import app.repository.NotificationSettings
import app.repository.ReviewRepository
import app.repository.ReviewRepository2
import app.repository.SettingsRepository
import app.repository.ShopChannelRepository
import jp.cyrinix.code.model.DeepLink
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import startup.StartupEvent as StartupEffect
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class PreNewHomeViewModel(
    private val shopChannelRepository: ShopChannelRepository,
    private val calendarRepository: HouseholdCalendarRepository,
    private val newHomeFetchRepository: SettingsRepository,
    private val tutorialStatusRepository: NotificationSettings,
    private val commodityInfoRepository: ReviewRepository,
    private val prideMexV2Repository: ReviewRepository2,
    fc: CrashReporter,
    private val fpm: PerformanceMonitor
) : ViewModel(),
    EffectSource<PreNewHomeState, StartupEffect>,
    ExceptionMapper {

    /**
     * One-shot source for startup effects, exposed through getEffects; nothing in this class posts
     * to it.
     */
    private val effects: EventSource<StartupEffect> = OneShotLiveData<StartupEffect>()
    override fun getEffects(): EventSource<StartupEffect> = effects

    /**
     * Starts from the default state, so the value is non-null from the start and copy calls take
     * effect.
     */
    private val state = MutableLiveData(PreNewHomeState())

    val errorReporter = ErrorStateHolder(fc)

    override fun getState(): LiveData<PreNewHomeState> = state

    /**
     * The calls run one after another in this order, and the first one that throws skips the rest.
     * In that case the status becomes Failed instead of Succeed, and the deep link is dropped. The
     * returned Job lets the caller wait for the chain or cancel it.
     */
    fun loadAndCallNewHomeActivity(
        deepLink: DeepLink?
    ): Job = viewModelScope.launch {
        try {
            fpm.startTrace("open_home")
            prideMexV2Repository.refreshReviews()
            shopChannelRepository.refresh()
            calendarRepository.clearCalendar()
            commodityInfoRepository.refreshReviews()
            newHomeFetchRepository.setVibrationEnabled(true)
            tutorialStatusRepository.enableMail()
            state.value = state.value?.copy(
                loadStatus = PreNewHomeState.LoadStatus.Succeed(deepLink)
            )
        } catch (e: Throwable) {
            // Cancellation of viewModelScope is rethrown, so it is neither recorded as Failed nor
            // passed to the error reporter.
            if (e is CancellationException) throw e
            // The status is set to Failed before the error is handed to errorReporter.
            state.value = state.value?.copy(
                loadStatus = PreNewHomeState.LoadStatus.Failed
            )
            errorReporter.handleError(e)
        }
    }

    fun setAlreadyShowing() {
        state.value = state.value?.copy(
            ad = PreNewHomeState.AdState.AlreadyShowing
        )
    }

    fun setClosedByUser() {
        state.value = state.value?.copy(
            ad = PreNewHomeState.AdState.ClosedByUser
        )
    }

    fun setDismissedByError(error: String) {
        state.value = state.value?.copy(
            ad = PreNewHomeState.AdState.DismissedByError(error)
        )
    }

    fun setRefusedToLoad(error: String) {
        state.value = state.value?.copy(
            ad = PreNewHomeState.AdState.RefusedToLoad(error)
        )
    }

    fun setNotAvailable() {
        state.value = state.value?.copy(
            ad = PreNewHomeState.AdState.NotAvailable
        )
    }

    /**
     * Fills in None only while no ad state has been set yet. Any earlier state is kept: after
     * setRefusedToLoad("x"), for example, this call changes nothing.
     */
    fun resetAdIfNoError() {
        if (state.value?.ad == null) {
            state.value = state.value?.copy(
                ad = PreNewHomeState.AdState.None
            )
        }
    }

    /**
     * Records the same RefusedToLoad state as setRefusedToLoad, but with a null error.
     */
    fun setRefusedToLoadWithoutError() {
        state.value = state.value?.copy(
            ad = PreNewHomeState.AdState.RefusedToLoad(null)
        )
    }

    fun setRefusedToShow() {
        state.value = state.value?.copy(
            ad = PreNewHomeState.AdState.RefusedToShow
        )
    }

    fun setShowing() {
        state.value = state.value?.copy(
            ad = PreNewHomeState.AdState.Showing
        )
    }
}

/*
 * Runs the transfer progress use case and turns its answer into screen state or a one-off dismiss.
 * load raises isLoading and asks the use case. InProgress shows the contents with the redo flag
 * the use case reports, and Finished publishes Dismiss. Failures go to errorReporter, and
 * isLoading is lowered in finally either way.
 */
package transferpurchaseprogress

import analytics.CrashReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorStateHolder
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import velsanix.ProgressState
import velsanix.TransferProgressUseCase

data class VelsaNixProgressState(
    val isLoading: Boolean = false,
    val shouldShowContents: Boolean = false,
    val isRedo: Boolean = false
)

/**
 * Shows where a purchase-record transfer stands; a finished transfer dismisses the screen.
 */
class VelsaNixProgressViewModel(
    private val transferProgressUseCase: TransferProgressUseCase,
    fc: CrashReporter
) : ViewModel() {
    /**
     * Starts with a default state, so the !! reads in load always find a value.
     */
    private val stateLiveData = MutableLiveData(VelsaNixProgressState())
    /**
     * Dismiss travels as an event apart from the state, so closing is not part of what the screen
     * re-renders.
     */
    private val actions = OneShotLiveData<VelsaNixProgressAction>()

    val state: LiveData<VelsaNixProgressState> get() = stateLiveData

    val errorReporter = ErrorStateHolder(fc)

    fun actionEvent(): EventSource<VelsaNixProgressAction> = actions

    /**
     * Runs on viewModelScope, whose main dispatcher allows setting the LiveData's value directly.
     */
    fun load(shouldLoadStatus: Boolean, isRedo: Boolean) = viewModelScope.launch {
        stateLiveData.value = stateLiveData.value!!.copy(isLoading = true)
        try {
            when (val progress = transferProgressUseCase.execute(shouldLoadStatus, isRedo)) {
                is ProgressState.InProgress -> stateLiveData.value =
                    stateLiveData.value!!.copy(shouldShowContents = true, isRedo = progress.isRedo)
                // Only the action is published here; the state keeps its last contents until the
                // screen closes.
                ProgressState.Finished -> actions.publish(VelsaNixProgressAction.Dismiss)
            }
        } catch (e: Throwable) {
            errorReporter.handleError(e)
        } finally {
            // Reached on success, failure and cancellation alike, so the spinner never stays on.
            stateLiveData.value = stateLiveData.value!!.copy(isLoading = false)
        }
    }
}

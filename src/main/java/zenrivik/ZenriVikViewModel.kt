/*
 * Runs a transfer request through RequestTransferUseCase and exposes its progress as ZenriVikState
 * LiveData plus one-shot ZenriVikEvent effects. requestTransfer sets isLoading, awaits the use
 * case and publishes RequestSucceeded when it returns. Any thrown error goes to errorHandler
 * instead, and isLoading is cleared afterwards in every case.
 */
package zenrivik

import analytics.CrashReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.android.update
import app.error.ErrorStateHolder
import app.mvi.EffectSource
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import usecase.velsanix.RequestTransferUseCase

class ZenriVikViewModel(
    private val requestTransferUseCase: RequestTransferUseCase,
    fc: CrashReporter
): ViewModel(), EffectSource<ZenriVikState, ZenriVikEvent> {

    private val stateLiveData = MutableLiveData(ZenriVikState())
    private val events = OneShotLiveData<ZenriVikEvent>()

    override fun getState(): LiveData<ZenriVikState> = stateLiveData

    override fun getEffects(): EventSource<ZenriVikEvent> = events

    /**
     * The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is cleared. The
     * finally block resets isLoading after success, failure or cancellation.
     */
    fun requestTransfer() = viewModelScope.launch {
        try {
            stateLiveData.update {
                copy(
                    isLoading = true
                )
            }
            requestTransferUseCase.execute()
            events.publish(ZenriVikEvent.RequestSucceeded)
        } catch (e: Throwable) {
            errorHandler.handleError(e)
        } finally {
            stateLiveData.update {
                copy(
                    isLoading = false
                )
            }
        }
    }

    val errorHandler = ErrorStateHolder(fc)

}

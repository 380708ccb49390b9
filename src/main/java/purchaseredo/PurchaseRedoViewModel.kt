package purchaseredo

import analytics.CrashReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorState
import app.error.ErrorStateHolder
import app.model.ConnectionStatus
import galdavo.VelsaNixCountUseCase
import galdavo.VelsaNixRedoUseCase
import kotlinx.coroutines.launch
import model.Carrier
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

/**
 * Redo of a purchase-record transfer: loads how the last transfer ended, then asks the server to
 * transfer again. The state stays unset until the status has loaded.
 */
internal class PurchaseRedoViewModel(
    private val countUseCase: VelsaNixCountUseCase,
    private val redoUseCase: VelsaNixRedoUseCase,
    fc: CrashReporter
) : ViewModel() {
    private val stateLiveData = MutableLiveData<PurchaseRedoState>()
    val state: LiveData<PurchaseRedoState> get() = stateLiveData

    private val eventData = OneShotLiveData<PurchaseRedoEvent>()
    val events: EventSource<PurchaseRedoEvent> get() = eventData

    private val errorReporter = ErrorStateHolder(fc)

    fun requestParams(): ErrorState = errorReporter

    fun load() = viewModelScope.launch {
        try {
            // 0: no transfer has completed yet, so the redo is still the first transfer.
            val count = countUseCase.getVelsaNixCount()
            stateLiveData.value = PurchaseRedoState(isLoaded = true, status = Carrier(isFirst = count == 0))
        } catch (e: Throwable) {
            errorReporter.handleError(e)
        }
    }

    fun submit(status: Carrier) = viewModelScope.launch {
        val current = stateLiveData.value ?: return@launch
        stateLiveData.value = current.copy(isRequesting = true)
        try {
            redoUseCase.execute(ConnectionStatus(status.isConfirmed))
            eventData.publish(PurchaseRedoEvent.ProgressRequested)
        } catch (e: Throwable) {
            errorReporter.handleError(e)
        } finally {
            stateLiveData.value = stateLiveData.value?.copy(isRequesting = false)
        }
    }
}

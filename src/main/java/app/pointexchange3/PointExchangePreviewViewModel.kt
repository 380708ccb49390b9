/*
 * A view model that always reports the ExchangeState given at construction. It emits no effects
 * and ignores every event.
 */
package app.pointexchange3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pointexchange6.ExchangeState
import app.pointexchange6.HistoryAction
import pointexchangemodel.PointExchangeAmazonViewModel as PointExchangeViewModel
import app.pointexchange6.PointLogDetailAction
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ApiErrorStateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PointExchangePreviewViewModel(
    private val previewState: ExchangeState,
    errorState: ApiErrorState = ApiErrorState()
) : PointExchangeViewModel() {

    /**
     * Errors go to a holder that wraps errorState, which is a new ApiErrorState by default.
     */
    override val errorHandler = ApiErrorStateHolder(errorState)

    /**
     * Each read creates a new MutableLiveData that holds previewState, so separate reads return
     * separate instances.
     */
    override val state: LiveData<ExchangeState> get() = MutableLiveData(previewState)
    /**
     * The flow completes right away without emitting anything.
     */
    override val effectFlow: Flow<PointLogDetailAction> get() = flow {  }
    override fun onEvent(event: HistoryAction) {
    }
    override val currentState get() = previewState

}

/*
 * Turns view events into use-case calls on viewModelScope. Load collects the request flow and
 * dispatches each result to the reducer as OnCreate, while Delete passes the id to the delete use
 * case. State and currentState are read straight from the reducer, and effects exposes eventFlow
 * through receiveAsFlow.
 */
package app.quaritra

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.usecase.history.Delayer
import app.usecase.history.Requester
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class QuariTraViewModelImpl(
    private val reducer: CartSource,
    private val errorHelper: ErrorHandler,
    private val onCreateUseCase: Requester,
    private val deleteUseCase: Delayer
) :CartViewModel() {
    private val eventFlow = createEventFlow<Any>()

    override fun sendEvent(event: CommodityEvent) {
        viewModelScope.launch {
            when (event) {
                // collect suspends this coroutine until the flow completes, and each emission
                // replaces the whole list in state.
                CommodityEvent.Load -> onCreateUseCase.execute().collect {result ->
                    reducer.dispatch(CommodityHistoryAction.OnCreate(result.commodityHistories))
                }
                is CommodityEvent.Delete -> {
                    deleteUseCase.delay(event.commodityId)
                }

            }
        }
    }


    override val effects: Flow<Any>
        get() = eventFlow.receiveAsFlow()

    override val currentState: QuariTraState
        get() = reducer.getCurrentState()

    override  val state: LiveData<QuariTraState>
        get() = reducer.state
}

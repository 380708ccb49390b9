/*
 * Takes its state and current state from the reducer passed in, and exposes effects as a flow over
 * a channel, so each effect reaches only one collector. Events start a coroutine in the view model
 * scope that does nothing.
 */
package ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ApplicationSettingsViewModelImpl(
    private val reducer: PresenterContract,
    private val error: ErrorHandler,
) : ApplicationSettingsViewModel() {
    private val eventFlow = stateFlow()
    override fun getState(): LiveData<DefaultState> = reducer.state
    override fun getCurrentState(): DefaultState = reducer.currentState
    override fun getEffects(): Flow<Any> = eventFlow.receiveAsFlow()

    override fun sendEvent(event: ViewEvent) {
        viewModelScope.launch {
            // Events currently trigger no work.
        }
    }
}

/*
 * Bridges UI events to the history reducer. Each event launches a coroutine in the view model
 * scope, which dispatches the matching action. Screen state and the current state are both read
 * straight from the reducer.
 */
package norrovik.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class NorroVikHistoryViewModelImpl(
    private val reducer: NorroVikHistoryReducer,
    private val error: ErrorHandler
) : NorroVikHistoryViewModel() {

    private val events: Channel<Any> = createEvents()

    /**
     * receiveAsFlow hands each effect to only one collector.
     */
    override fun effects(): Flow<Any> = events.receiveAsFlow()

    override val state: LiveData<NorroVikHistoryState>
        get() = reducer.state

    override fun getCurrentState(): NorroVikHistoryState = reducer.getCurrentState()

    override fun onEvent(event: NorroVikHistoryEvent) {
        // Dispatch runs in viewModelScope, so work that has not finished is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            when (event) {
                is NorroVikHistoryEvent.OnNorroVikHelpIconClick -> {
                    reducer.dispatch(NorroVikHistoryAction.ShowAboutNorroVikDialog)
                }

                is NorroVikHistoryEvent.OnDismissCover -> {
                    reducer.dispatch(NorroVikHistoryAction.DismissCover)
                }
            }
        }
    }
}

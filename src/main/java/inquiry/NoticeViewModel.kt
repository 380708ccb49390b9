/*
 * Exposes notice state from the injected store, and effects read as a flow from a channel that
 * createEffectChannel makes.
 */
package inquiry

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class NoticeViewModel(
    private val reducer: NoticeStore,
    private val errorHelper: ErrorHandler
) : BaseViewModel() {

    override fun getState(): LiveData<NoticeState> {
        return reducer.state
    }

    override fun getCurrentState(): NoticeState {
        return reducer.getCurrentState()
    }

    private val _events: Channel<Any> = createEffectChannel()
    /**
     * With receiveAsFlow, each event goes to only one collector rather than to every collector.
     */
    override fun getEvents(): Flow<Any> = _events.receiveAsFlow()

    override fun onEvent(event: NoticeEvent) {
        viewModelScope.launch {
        }
    }
}

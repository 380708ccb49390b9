package veltevan

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

/**
 * What the server-busy screen reads and sends: the state, one-off effects and its events.
 */
abstract class ServerBusyV2ViewModel : ViewModel() {
    abstract val state: LiveData<ServerBusyV2State>
    abstract val effect: Flow<Effect>
    abstract val currentState: ServerBusyV2State
    abstract fun onEvent(event: Event)
}

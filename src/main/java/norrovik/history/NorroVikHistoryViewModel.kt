/*
 * Declares what the shard history screen uses: state as LiveData and as a snapshot, a flow of
 * effects, and onEvent for input.
 */
package norrovik.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * The shard history screen's view model.
 */
abstract class NorroVikHistoryViewModel : ViewModel() {
    abstract val state: LiveData<NorroVikHistoryState>

    abstract fun getCurrentState(): NorroVikHistoryState

    abstract fun effects(): Flow<Any>

    abstract fun onEvent(event: NorroVikHistoryEvent)

    /**
     * Buffered: a send suspends only once the buffer is full.
     */
    protected fun createEvents(): Channel<Any> = Channel(Channel.BUFFERED)
}

/*
 * The screen reads state and effects() and sends ViewEvents through handleEvent; implementations
 * supply all of them.
 */
package elrator

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * The rejected-point detail screen's view model.
 */
abstract class ElraTorDetailViewModel : ViewModel() {
    abstract val state: LiveData<ElraTorDetailState>
    abstract val error: ErrorHandler

    abstract fun initialState(): ElraTorDetailState

    abstract fun effects(): Flow<ElraTorDetailEvent>

    abstract fun handleEvent(event: ViewEvent)

    /**
     * Buffered, so an effect sent before the screen collects waits; once the buffer fills, senders
     * suspend.
     */
    protected fun createEffectChannel(): Channel<ElraTorDetailEvent> = Channel(Channel.BUFFERED)
}

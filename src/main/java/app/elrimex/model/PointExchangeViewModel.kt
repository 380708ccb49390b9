/*
 * Declares the point-exchange screen's view model contract: observable state plus a current
 * snapshot, a flow of one-off effects, an error handler and one event entry point.
 */
package app.elrimex.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The point-exchange service screen's view model. */
abstract class PointExchangeViewModel : ViewModel() {
    abstract val state: LiveData<PointExchangeState>
    abstract val currentState: PointExchangeState
    abstract val effects: Flow<ViewEffect>
    abstract val errorHandler: ErrorHandler

    abstract fun sendEvent(event: ViewEvent)

    /**
     * A buffered channel: a send suspends only once the default buffer is full, and each effect
     * reaches one receiver.
     */
    protected fun createEffectChannel(): Channel<ViewEffect> = Channel(Channel.BUFFERED)
}

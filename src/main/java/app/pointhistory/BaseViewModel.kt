/*
 * An abstract view model exposing LiveData state with a current snapshot, an effects Flow, an
 * error handler and handleEvent.
 */
package app.pointhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The point history screen's view model. */
abstract class BaseViewModel : ViewModel() {
    abstract val state: LiveData<PointHistoryState>
    abstract val currentState: PointHistoryState
    abstract val effects: Flow<PointLogDetailAction>
    abstract val error: ErrorHandler

    abstract fun handleEvent(event: PointLogAction)

    /**
     * BUFFERED uses the default channel capacity, so sends suspend only when it is full.
     */
    protected fun <T> createEffectChannel(): Channel<T> = Channel(Channel.BUFFERED)
}

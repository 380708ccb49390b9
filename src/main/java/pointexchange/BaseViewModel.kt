/*
 * Declares what the dPoint exchange screen uses: state as LiveData and as a snapshot, an error
 * handler, a flow of browser effects, and event for input. t gives subclasses a buffered channel.
 */
package pointexchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The dPoint exchange screen's view model. */
abstract class BaseViewModel : ViewModel() {
    abstract val currentState: PointHistoryState
    abstract val state: LiveData<PointHistoryState>
    abstract val errorHandler: ErrorHandler
    abstract val effectFlow: Flow<BrowserEffect>

    abstract fun event(event: PointHistoryEvent)

    /** A channel for one-shot effects. */
    protected fun <T> t(): Channel<T> = Channel(Channel.BUFFERED)
}

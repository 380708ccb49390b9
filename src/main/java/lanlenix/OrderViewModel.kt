/*
 * Abstract view model of the full-screen ad: the implementation supplies state as LiveData and
 * commands as a Flow, and handles screen events through onEvent.
 */
package lanlenix

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The full-screen ad's view model as its screen sees it. */
abstract class OrderViewModel : ViewModel() {
    abstract val state: LiveData<FullScreenAdState>
    abstract val errorHandler: ErrorHandler
    abstract val effects: Flow<RequestCommand>
    abstract fun initialState(): FullScreenAdState
    abstract fun onEvent(event: AdEvent)

    /**
     * The unlimited buffer means sending an effect never suspends and none is dropped.
     */
    protected fun <T> createEffectChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}

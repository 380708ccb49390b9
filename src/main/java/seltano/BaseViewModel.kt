/*
 * Declares a view model contract: ObriRoState as LiveData plus its current value, side effects as
 * a Flow, an error handler and an event entry point.
 */
package seltano

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

abstract class BaseViewModel : ViewModel() {
    abstract val error: ErrorHandler

    abstract val effectFlow: Flow<SideEffect>

    abstract val state: LiveData<ObriRoState>

    abstract val currentState: ObriRoState

    abstract fun onEvent(event: Event)

    /**
     * Channel.UNLIMITED buffers every effect, so trySend succeeds while the channel is open.
     */
    protected fun <T> createEffectChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}

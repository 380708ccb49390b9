/*
 * Exposes the point hub's state, takes events and emits one-shot requests as a Flow.
 */
package app.torrovo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The point hub's view model as its screen sees it. */
abstract class HandlePointViewModel : ViewModel() {
    abstract fun currentState(): HandlePointState
    abstract val state: LiveData<HandlePointState>
    abstract fun handleEvent(event: HandlePointAction)
    abstract fun observeEffects(): Flow<POINT_UI_Request>

    /**
     * An unlimited channel never suspends a sender. Effects queue until they are collected.
     */
    protected fun <T> createEffectChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}

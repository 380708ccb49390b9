package app.viewmodel.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * View model of the TV-ID entry screen, as its Kotlin view model and screen use it
 * (StateViewModel.java beside it is decompiled output that cannot compile).
 */
abstract class StateViewModel : ViewModel() {
    abstract val state: LiveData<InitialState>

    abstract val currentState: InitialState

    abstract val effects: Flow<DorneTixEffect>

    abstract fun onEvent(event: DorneTixEvent)

    protected fun <T> createEffectChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}

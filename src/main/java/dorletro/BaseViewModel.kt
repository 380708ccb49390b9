package dorletro

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The member-number screen's view model as its screen sees it. */
abstract class BaseViewModel : ViewModel() {
    abstract val error: ErrorHandler
    abstract val effects: Flow<DorleTroEffect>
    abstract val state: LiveData<DorleTroState>
    abstract val currentState: DorleTroState
    abstract fun onEvent(event: DorleTroEvent)

    // The screen's names for the members above.
    val initialState: DorleTroState get() = currentState
    val errorHandler: ErrorHandler get() = error
    fun dispatch(event: DorleTroEvent) = onEvent(event)

    protected fun <T> createEffectChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}

package lanlebex

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * What the receipt confirm screen reads and sends: its state, one-off navigation and its events.
 */
abstract class LanleBexViewModel : ViewModel() {
    abstract val errorHelper: ErrorHandler
    abstract fun getViewState(): LanleBexState
    abstract fun getState(): LiveData<LanleBexState>
    abstract fun getEffectFlow(): Flow<GartaNiaNavigation>
    abstract fun onEvent(event: GartaNiaEvent)

    // The screen's names for the same members.
    val state: LiveData<LanleBexState> @JvmName("stateData") get() = getState()
    val initialState: LanleBexState get() = getViewState()
    val effect: Flow<GartaNiaNavigation> get() = getEffectFlow()
    val errorHandler: ErrorHandler get() = errorHelper
    fun dispatch(event: GartaNiaEvent) = onEvent(event)

    protected fun <T> createEffectChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}

package state

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.state.ScreenEvent
import app.state.ZenviRioResultState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The movement bottle result screen's view model as its screen sees it. */
abstract class MovementBottleResultViewModel : ViewModel() {
    abstract fun getInitialState(): ZenviRioResultState
    abstract fun getEvents(): Flow<Any>
    abstract fun getState(): LiveData<ZenviRioResultState>
    abstract fun handleEvent(event: ScreenEvent)

    protected fun <T> createActions(): Channel<T> = Channel(Channel.UNLIMITED)
}

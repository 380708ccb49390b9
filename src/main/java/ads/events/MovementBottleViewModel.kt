package ads.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The movement bottle's view model as its screen uses it; ZenviRioViewModelImpl implements it. */
abstract class MovementBottleViewModel : ViewModel() {
    abstract val errorHandler: ErrorHandler
    abstract val currentState: MovementBottleState
    abstract val state: LiveData<MovementBottleState>
    abstract val events: Flow<MovementCommand>

    abstract fun onEvent(event: AdEvent)

    protected fun <T> createEventChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}

package app.quaritra

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The scan history screen's view model: takes the screen's events, gives its state and effects. */
abstract class CartViewModel : ViewModel() {
    abstract fun sendEvent(event: CommodityEvent)

    abstract val effects: Flow<Any>

    abstract val currentState: QuariTraState

    abstract val state: LiveData<QuariTraState>

    protected fun <T> createEventFlow(): Channel<T> = Channel(Channel.UNLIMITED)
}

package subscriptionlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * View model of the subscription list screen. A subclass overrides error or errorState, and
 * navigation or effect; each pair names the same thing.
 */
abstract class BaseViewModel : ViewModel() {
    abstract val state: LiveData<SubscriptionListState>

    open val currentState: SubscriptionListState
        get() = state.value ?: createInitialState()

    open val error: ErrorHandler
        get() = errorState

    open val errorState: ErrorHandler
        get() = error

    open val navigation: Flow<SubscriptionListNavigation>
        get() = effect

    open val effect: Flow<SubscriptionListNavigation>
        get() = navigation

    open fun createInitialState(): SubscriptionListState = SubscriptionListState()

    protected fun createNavigationChannel(): Channel<SubscriptionListNavigation> =
        Channel(Channel.BUFFERED)

    abstract fun onEvent(event: SubscriptionListAction)
}

/*
 * Defines the subscription edit view model: the screen observes state as LiveData, collects
 * effects as a Flow and sends its actions through event.
 */
package jp.talrolor.code.viewmodel.subscriptionedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * View model of the subscription edit screen.
 */
abstract class SubscriptionEditViewModel : ViewModel() {
    abstract val state: LiveData<SubscriptionEditState>

    abstract val effects: Flow<SubscriptionEditEvent>

    abstract val error: ErrorHandler

    abstract fun createInitialState(): SubscriptionEditState

    abstract fun event(event: SubscriptionEditAction)

    /**
     * A buffered channel holds effects sent before the screen collects them.
     */
    protected fun createEventChannel(): Channel<SubscriptionEditEvent> = Channel(Channel.BUFFERED)
}

/*
 * Declares what the offerwall screen uses: an error handler, state as LiveData with its initial
 * value, a flow of effects, and event for input.
 */
package offerwall2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

abstract class BaseOfferwallViewModel : ViewModel() {
    abstract val errorHelper: ErrorHandler
    abstract val viewState: LiveData<OfferwallState>
    abstract val initialState: OfferwallState
    abstract val viewEffect: Flow<OfferwallEffect>
    abstract fun event(event: OfferwallEvent)

    /**
     * Unlimited capacity, so sending never suspends.
     */
    protected fun <T> createEffectChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}

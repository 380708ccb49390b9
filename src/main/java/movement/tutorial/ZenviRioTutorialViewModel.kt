/*
 * Declares what the tutorial screen uses: the current state and its LiveData, a flow of effects,
 * and onEvent for user input.
 */
package movement.tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The tutorial's view model as its screen sees it. */
abstract class ZenviRioTutorialViewModel : ViewModel() {
    abstract val currentState: ZenviRioTutorialState
    abstract val state: LiveData<ZenviRioTutorialState>
    abstract fun observeEffects(): Flow<Effect>
    abstract fun onEvent(event: Event)

    /**
     * Unlimited capacity, so sending an effect never suspends.
     */
    protected fun createEffects(): Channel<Effect> = Channel(Channel.UNLIMITED)
}

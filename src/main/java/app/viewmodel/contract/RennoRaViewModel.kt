package app.viewmodel.contract

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * Base of the coin hub's view model, as RennoRaViewModelImpl and RennoRaActivity use it: state
 * from the reducer, view actions in, one-shot CallAction effects out.
 */
abstract class RennoRaViewModel : ViewModel() {
    abstract fun getCurrentState(): RennoRaState

    abstract fun getState(): LiveData<RennoRaState>

    abstract fun sendEvent(event: ViewAction)

    abstract fun getEffects(): Flow<CallAction>

    /** A buffered channel, so an effect sent while no one collects is kept until it is read. */
    protected fun sideEffects(): Channel<CallAction> = Channel(Channel.UNLIMITED)
}

/*
 * Declares the partner-TV connect view model's contract: observable ConnectState and its snapshot,
 * an error handler, event handling and a flow of success effects.
 */
package app.elrimex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * View model of the partner-TV connect confirmation.
 */
abstract class ElriMexViewModel : ViewModel() {
    abstract val state: LiveData<ConnectState>

    abstract val currentState: ConnectState

    abstract val error: ErrorHandler

    abstract fun handleEvent(event: ConnectAction)

    abstract fun effectFlow(): Flow<ConnectSuccessAction>

    /**
     * Unlimited capacity, so a send never suspends; effects queue until a collector takes them.
     */
    protected fun createEffects(): Channel<ConnectSuccessAction> = Channel(Channel.UNLIMITED)
}

/*
 * Declares what the price list screen's view model provides; implementations supply every member
 * and take input through event.
 */
package jp.cyrinix.code.viewmodel.galrerix

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import galrerix.GalreRixState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The regional price list's view model: its state, one-shot effects and error handler. */
abstract class GalreRixViewModel : ViewModel() {
    abstract val initialState: GalreRixState

    abstract val state: LiveData<GalreRixState>

    abstract val effectFlow: Flow<GalreRixEffect>

    abstract val errorDisplayType: ErrorHandler

    abstract fun event(event: GalreRixEvent)

    /**
     * Unlimited buffer: sending never suspends, and effects wait until they are collected.
     */
    protected fun <T> createEffects(): Channel<T> = Channel(Channel.UNLIMITED)
}

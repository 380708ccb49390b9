/*
 * The terms view model as its screen sees it: state through getState or currentState, UiEvents
 * into onEvent, DialogAction effects from observeEffects. Effect channels are unlimited, so sends
 * never suspend.
 */
package teltaro

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

abstract class BaseViewModel : ViewModel() {
    abstract val errorHelper: ErrorHandler

    abstract fun currentState(): TermsState

    abstract fun observeEffects(): Flow<DialogAction>

    abstract fun getState(): LiveData<TermsState>

    abstract fun onEvent(event: UiEvent)

    protected fun <T> createEffectChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}

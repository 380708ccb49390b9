/*
 * Defines a view model contract: state exposed as LiveData, UI events taken through event, and
 * one-off effects given out as a flow.
 */
package pointexchange3

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The e-money exchange screen's view model. */
abstract class BaseViewModel : ViewModel() {
    abstract val errorHelper: ErrorHandler
    abstract val state: LiveData<PointExchangeState>

    abstract fun createInitialState(): PointExchangeState
    abstract fun event(event: UiEvent)
    abstract fun getEffectFlow(): Flow<UiEffect>

    /**
     * The buffered channel keeps effects sent before anyone collects; send suspends only once its
     * default buffer fills.
     */
    protected fun createEffectChannel(): Channel<UiEffect> = Channel(Channel.BUFFERED)
}

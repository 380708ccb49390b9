/*
 * Defines a view model contract with state as both a current snapshot and LiveData, history
 * actions taken through onEvent, and detail actions emitted as one-off effects that createEffects
 * can buffer.
 */
package pointexchangemodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.pointexchange6.ExchangeState
import app.pointexchange6.HistoryAction
import app.pointexchange6.PointLogDetailAction
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The gift-card exchange screen's view model. */
abstract class PointExchangeAmazonViewModel : ViewModel() {
    abstract val currentState: ExchangeState
    abstract val state: LiveData<ExchangeState>
    abstract val errorHandler: ErrorHandler
    abstract val effectFlow: Flow<PointLogDetailAction>

    abstract fun onEvent(event: HistoryAction)

    protected fun createEffects(): Channel<PointLogDetailAction> = Channel(Channel.BUFFERED)
}

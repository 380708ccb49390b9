/*
 * Declares what the coin history screen reads: the state as LiveData, a current snapshot, one-shot
 * effects and errors. dispatch is its single entry for events, and subclasses get a buffered
 * effect channel from createEffectChannel.
 */
package coinhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.actioncreator.CoinHistoryState
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * The coin history screen's view model.
 */
abstract class CoinHistoryViewModel : ViewModel() {
    abstract val state: LiveData<CoinHistoryState>
    abstract val effects: Flow<ExchangeEffect>
    abstract val currentState: CoinHistoryState
    abstract val error: ErrorHandler

    abstract fun dispatch(event: CoinHistoryEvent)

    protected fun createEffectChannel(): Channel<ExchangeEffect> = Channel(Channel.BUFFERED)
}

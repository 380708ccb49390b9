package app.lanbenix

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The category ranking screen's view model: its state, one-shot effects and error handler. */
abstract class SearchViewModel : ViewModel() {
    abstract val currentState: LanbeNixState

    abstract val state: LiveData<LanbeNixState>

    abstract val effectFlow: Flow<RankingEffect>

    abstract val errorHandler: ErrorHandler

    abstract fun dispatch(event: RankingEvent)

    protected fun <T> createEffectChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}

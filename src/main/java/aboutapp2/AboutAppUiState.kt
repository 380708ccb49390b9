package aboutapp2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * Base of the about screen's view model, with the members AboutAppViewModel overrides and the
 * screen reads.
 */
abstract class AboutAppUiState : ViewModel() {
    abstract val effects: Flow<OpenAction>

    abstract val state: LiveData<AboutAppViewState>

    abstract val currentState: AboutAppViewState

    abstract fun onEvent(event: SnsSheetAction)

    protected fun <T> createEffectChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}

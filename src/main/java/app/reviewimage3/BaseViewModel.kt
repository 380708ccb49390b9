package app.reviewimage3

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The review image screen's view model: takes its events, gives its state, effects and errors. */
abstract class BaseViewModel : ViewModel() {
    abstract val error: ErrorHandler

    abstract val effects: Flow<CoverEffect>

    abstract fun getUiState(): ReviewImageV2State

    abstract fun getState(): LiveData<ReviewImageV2State>

    abstract fun sendEvent(event: CoverViewEvent)

    @get:JvmName("stateLiveData")
    val state: LiveData<ReviewImageV2State>
        get() = getState()

    fun initialState(): ReviewImageV2State = getUiState()

    fun effects(): Flow<CoverEffect> = effects

    /** The error handler whose state the screen's error dialog shows and releases. */
    fun retry(): ErrorHandler = error

    protected fun <T> createEventChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}

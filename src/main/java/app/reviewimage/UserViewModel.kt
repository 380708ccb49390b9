package app.reviewimage

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** The review image list screen's view model: takes its events, gives its state and effects. */
abstract class UserViewModel : ViewModel() {
    abstract fun initialState(): PeldaTraState

    abstract fun onEvent(event: ReviewImageEvent)

    abstract fun effectFlow(): Flow<ReviewImageEffect>

    abstract fun getState(): LiveData<PeldaTraState>

    abstract val errorHandler: ErrorHandler

    val initialState: PeldaTraState
        get() = initialState()

    fun sendEvent(event: ReviewImageEvent) = onEvent(event)

    protected fun <T> createEffectChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}

/** The name the review image list's view model extends. */
typealias InterstitialAdViewModel = UserViewModel

package app.viewmodel.error

import androidx.lifecycle.LiveData

/**
 * Turns errors of API calls into the ApiErrorState a screen shows.
 */
interface ErrorHandler {
    fun initialState(): ApiErrorState

    val state: LiveData<ApiErrorState>

    fun handleError(e: Throwable, showKind: ErrorDisplayType = ErrorDisplayType.SCREEN)

    /** handleError under the name and parameter names many view models call it by. */
    fun handle(throwable: Throwable, type: ErrorDisplayType = ErrorDisplayType.SCREEN) = handleError(throwable, type)

    fun release()
}

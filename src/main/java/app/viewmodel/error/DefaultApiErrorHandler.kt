/*
 * Turns a thrown Throwable into flags on a LiveData ApiErrorState. Each known API exception sets
 * its own flag and the requested display kind. Cancellation is rethrown, and any other error is
 * sent to the crash reporter and marked unknown. Each branch edits the state with copy, so the
 * other fields are kept as they are, and release puts back the empty initial state.
 */
package app.viewmodel.error

import analytics.CrashReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiBadRequestException
import api.ApiDecodeException
import api.ApiEmptyBodyException
import api.ApiInvalidTokenException
import api.ApiTimeoutException
import api.ApiUnauthorizedException
import api.MessageError
import app.android.update
import java.util.concurrent.CancellationException

class DefaultApiErrorHandler(
    private val fc: CrashReporter
) : ErrorHandler {
    override fun initialState() = ApiErrorState()

    private val mutableState = MutableLiveData(initialState())
    override val state: LiveData<ApiErrorState> = mutableState

    override fun handleError(
        e: Throwable,
        showKind: ErrorDisplayType
    ) {
        when (e) {
            is ApiTimeoutException -> mutableState.update { copy(network = true, showKind = showKind) }
            is ApiInvalidTokenException -> mutableState.update { copy(forbidden = true, showKind = showKind) }
            is ApiEmptyBodyException -> mutableState.update { copy(notFound = true, showKind = showKind) }
            is ApiBadRequestException -> mutableState.update { copy(auth = true, showKind = showKind) }
            is ApiDecodeException -> mutableState.update { copy(maintenance = true, showKind = showKind) }
            is MessageError -> mutableState.update {
                // Only the message wrapper is set here, with no boolean flag; its being non-null
                // is enough for hasError.
                copy(message = ApiErrorMessage(e.errorMessage), showKind = showKind)
            }
            is ApiUnauthorizedException -> mutableState.update { copy(server = true, showKind = showKind) }
            else -> {
                // Cancellation is propagated rather than reported as an error.
                if (e is CancellationException) throw e
                // Also rethrows when the cancellation is wrapped exactly one level deep as the
                // cause. Deeper nesting is not unwrapped and falls through to the report.
                e.cause.let {
                    (it as? CancellationException)?.let { ce -> throw ce }
                }
                // Only errors that reach this branch are recorded; the mapped API exceptions above
                // are not reported.
                fc.recordException(e)
                mutableState.update { copy(unknown = true, showKind = showKind) }
            }
        }
    }

    override fun release() {
        // Clears every flag and the message by replacing the state with a fresh default instance.
        mutableState.value = initialState()
    }
}

/*
 * An ErrorHandler whose state stays at the given ApiErrorState. handleError and release do
 * nothing, and mutableState is never written again, so observers only see that one value.
 */
package app.viewmodel.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ApiErrorStateHolder(
    private val apiErrorState: ApiErrorState,
) : ErrorHandler {

    override fun initialState() = apiErrorState

    private val mutableState: MutableLiveData<ApiErrorState> =
        MutableLiveData(initialState())
    override val state: LiveData<ApiErrorState> get() = mutableState

    override fun handleError(
        e: Throwable,
        showKind: ErrorDisplayType
    ) = Unit

    override fun release() = Unit
}

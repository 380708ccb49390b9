/*
 * Exposes an ErrorHandler's LiveData state to Compose, using initialState until a first value is
 * observed.
 */
package app.viewmodel.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState

@Composable
fun useErrorState(
    apiErrorViewModelHelper: ErrorHandler
): ApiErrorState {
    return apiErrorViewModelHelper.state.observeAsState(apiErrorViewModelHelper.initialState()).value
}

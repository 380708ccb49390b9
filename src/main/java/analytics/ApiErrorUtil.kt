/*
 * Maps an API error state to a localized user-facing message in Compose, checking the flags in a
 * fixed priority order.
 */
package analytics

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.viewmodel.error.ApiErrorState
import resources.AppStrings

@Composable
fun makeApiErrorMessage(
    apiErrorState: ApiErrorState
): String {
    val message = when {
        apiErrorState.run { network } -> stringResource(AppStrings.apiErrorNetwork)
        apiErrorState.run { forbidden } -> stringResource(AppStrings.apiErrorForbidden)
        apiErrorState.run { notFound } -> stringResource(AppStrings.apiErrorNotFound)
        apiErrorState.run { auth } -> stringResource(AppStrings.apiErrorAuth)
        apiErrorState.run { maintenance } -> stringResource(AppStrings.apiErrorMaintenance)
        // A server-supplied message beats the generic server text but not the network, forbidden,
        // not-found, auth or maintenance flags. For example, a state with both maintenance and a
        // message shows the maintenance string.
        apiErrorState.message != null -> apiErrorState.message!!.message
        apiErrorState.run { server } -> stringResource(AppStrings.apiErrorServer)
        else -> stringResource(AppStrings.apiErrorOther)
    }
    return message
}

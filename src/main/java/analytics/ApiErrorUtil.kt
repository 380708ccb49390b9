package analytics

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.viewmodel.error.ApiErrorState
import resources.AppStrings

@Composable
fun makeApiErrorMessage(
    apiErrorState: ApiErrorState
): String {
    // Order sets priority and the first match wins. A message sent with the error outranks only
    // the generic server and other texts.
    val message = when {
        apiErrorState.run { isNetwork } -> stringResource(AppStrings.apiErrorNetwork)
        apiErrorState.run { isForbidden } -> stringResource(AppStrings.apiErrorForbidden)
        apiErrorState.run { isNotFound } -> stringResource(AppStrings.apiErrorNotFound)
        apiErrorState.run { isAuth } -> stringResource(AppStrings.apiErrorAuth)
        apiErrorState.run { isMaintenance } -> stringResource(AppStrings.apiErrorMaintenance)
        apiErrorState.message != null -> apiErrorState.message!!.message
        apiErrorState.run { isServer } -> stringResource(AppStrings.apiErrorServer)
        else -> stringResource(AppStrings.apiErrorOther)
    }
    return message
}

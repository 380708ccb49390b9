package app.ui.compose

import androidx.compose.runtime.Composable
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ErrorHandler

/**
 * The API error dialog for a screen; dismissing it releases the error first.
 */
@Composable
fun ShowApiErrorDialog(
    nullableCodeError: ApiErrorState,
    errorHandler: ErrorHandler,
    onDismissRequest: () -> Unit,
    errorDialogDismissAction: () -> Unit,
) = ApiErrorOnDialog(nullableCodeError, errorHandler, onDismissRequest, errorDialogDismissAction)

/*
 * Shows an error alert dialog whenever the given ApiErrorState reports that it should be a dialog.
 * Tapping outside and pressing OK both go through one helper, which calls release on the
 * ErrorHandler and then runs the matching optional callback, onDismiss or onConfirm.
 */
package app.ui.compose

import analytics.makeApiErrorMessage
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ErrorHandler

// api 에러 다이얼로그 표시
@Composable
fun ApiErrorOnDialog(
    apiErrorState: ApiErrorState,
    apiErrorComposeViewModelHelper: ErrorHandler,
    onDismiss: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
) {
    // A null result from isDialog is treated like false, so the dialog is not shown.
    if (apiErrorState.isDialog() == true) {
        AlertDialog(
            onDismissRequest = { dismissApiErrorDialog(apiErrorComposeViewModelHelper, onDismiss) },
            confirmButton = {
                Button(
                    onClick = { dismissApiErrorDialog(apiErrorComposeViewModelHelper, onConfirm) },
                    content = { Text(text = "OK") }
                )
            },
            title = { Text(text = "Error") },
            text = {
                Text(
                    text = makeApiErrorMessage(apiErrorState),
                    style = TextStyle(fontSize = 16.sp)
                )
            }
        )
    }
}

// 에러 상태 해제 후 콜백 실행
private fun dismissApiErrorDialog(errorHandler: ErrorHandler, callback: (() -> Unit)?) {
    // The handler is released before the callback runs, so the callback always runs after release;
    // a null callback is simply skipped.
    errorHandler.release()
    callback?.invoke()
}

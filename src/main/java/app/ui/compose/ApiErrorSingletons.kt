package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.viewmodel.error.ApiErrorMessage
import app.viewmodel.error.ApiErrorState
import resources.AppStrings

internal object ApiErrorSingletons {
    /**
     * Runs in RowScope, so it fits a row-shaped slot such as a button's content.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(AppStrings.errorButtonLabel))
    }

    /**
     * Each value is created once, so every use gets the same lambda. Each sets one ApiErrorState
     * field, and its retry callback does nothing.
     */
    val lambda2: @Composable () -> Unit = {
        ApiErrorOnScreen(state = ApiErrorState(network = true), onRetry = {})
    }

    val lambda3: @Composable () -> Unit = {
        ApiErrorOnScreen(state = ApiErrorState(forbidden = true), onRetry = {})
    }

    val lambda4: @Composable () -> Unit = {
        ApiErrorOnScreen(state = ApiErrorState(notFound = true), onRetry = {})
    }

    val lambda5: @Composable () -> Unit = {
        ApiErrorOnScreen(state = ApiErrorState(auth = true), onRetry = {})
    }

    val lambda6: @Composable () -> Unit = {
        ApiErrorOnScreen(state = ApiErrorState(showKind = true), onRetry = {})
    }

    val lambda7: @Composable () -> Unit = {
        ApiErrorOnScreen(
            state = ApiErrorState(message = ApiErrorMessage(message = "メッセージ:エラーが発生しました")),
            onRetry = {},
        )
    }

    val lambda8: @Composable () -> Unit = {
        ApiErrorOnScreen(state = ApiErrorState(retryable = true), onRetry = {})
    }

    val lambda9: @Composable () -> Unit = {
        ApiErrorOnScreen(state = ApiErrorState(dismissable = true), onRetry = {})
    }
}

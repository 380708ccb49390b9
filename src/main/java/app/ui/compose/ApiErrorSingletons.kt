/*
 * Holds ready-made composable lambdas as fields of one object, so each is created once and the
 * same instance is reused wherever it is passed. One renders the localized error-button label. The
 * others each draw ApiErrorOnScreen for one kind of ApiErrorState, and all of them use a reload
 * callback that does nothing.
 */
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
     * Its receiver is RowScope, so it fits a row-shaped content slot such as a button's body, and
     * it shows only the localized error label.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(AppStrings.errorButtonLabel))
    }

    /**
     * This and the lambdas after it set exactly one flag of ApiErrorState. Because each passes an
     * empty reload handler, pressing reload has no effect.
     */
    val lambda2: @Composable () -> Unit = {
        ApiErrorOnScreen(apiErrorState = ApiErrorState(network = true), onReloadButtonClick = {})
    }

    val lambda3: @Composable () -> Unit = {
        ApiErrorOnScreen(apiErrorState = ApiErrorState(forbidden = true), onReloadButtonClick = {})
    }

    val lambda4: @Composable () -> Unit = {
        ApiErrorOnScreen(apiErrorState = ApiErrorState(notFound = true), onReloadButtonClick = {})
    }

    val lambda5: @Composable () -> Unit = {
        ApiErrorOnScreen(apiErrorState = ApiErrorState(auth = true), onReloadButtonClick = {})
    }

    val lambda6: @Composable () -> Unit = {
        ApiErrorOnScreen(apiErrorState = ApiErrorState(maintenance = true), onReloadButtonClick = {})
    }

    /**
     * Unlike the others, this one sets no flag and instead passes a fixed ApiErrorMessage, so the
     * message-based form of the error screen is drawn.
     */
    val lambda7: @Composable () -> Unit = {
        ApiErrorOnScreen(
            apiErrorState = ApiErrorState(message = ApiErrorMessage(message = "メッセージ:エラーが発生しました")),
            onReloadButtonClick = {},
        )
    }

    val lambda8: @Composable () -> Unit = {
        ApiErrorOnScreen(apiErrorState = ApiErrorState(server = true), onReloadButtonClick = {})
    }

    val lambda9: @Composable () -> Unit = {
        ApiErrorOnScreen(apiErrorState = ApiErrorState(unknown = true), onReloadButtonClick = {})
    }
}

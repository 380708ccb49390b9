package app.viewmodel.error

import androidx.compose.runtime.Composable

/** The error-state composables under the object name some screens import. */
object ApiErrorStateComposables {
    @Composable
    fun useErrorState(errorHandler: ErrorHandler): ApiErrorState = app.viewmodel.error.useErrorState(errorHandler)
}

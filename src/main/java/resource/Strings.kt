package resource

import jp.cyrinix.code.R

/**
 * String resources under the names the Apple login screen uses.
 */
object Strings {
    val snackbarMessage = R.string.login_network_error
    val snackbarRetry = R.string.login_retry
    val errorDialogTitle = R.string.login_error_title
    val errorDialogMessage = R.string.login_error_message
    val errorDialogButton = R.string.login_ok
}

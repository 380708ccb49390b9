package resource

import jp.cyrinix.code.R

/**
 * String resources under the names the Apple login screen uses.
 */
object Strings {
    val snackbarMessage = R.string.p04e_network_error
    val snackbarRetry = R.string.p04e_retry
    val errorDialogTitle = R.string.p04e_error_title
    val errorDialogMessage = R.string.p04e_error_message
    val errorDialogButton = R.string.p04e_ok
}

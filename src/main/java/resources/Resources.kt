/*
 * Gives the sign-up screen's dialog and snackbar texts field names. The text a caller shows is the
 * text of the resource each field holds, whatever the field is called.
 */
package resources

import jp.cyrinix.code.R

/**
 * String resource ids of the sign-up screen's dialogs and snackbars.
 */
object Resources {
    val networkErrorMessage = R.string.signup_network_error_message
    val serverErrorMessage = R.string.signup_agreement_message
    val errorDialogTitle = R.string.signup_error_dialog_title
    /**
     * ok uses the app-wide ok string, not a signup-prefixed one.
     */
    val ok = R.string.ok
    val timeoutMessage = R.string.signup_invalid_email_message
    val dialogVisibleMessage = R.string.signup_in_progress_message
    val errorMessage = R.string.signup_error_message
    val termsDeclinedMessage = R.string.signup_duplicate_email_message
    val invalidPasswordMessage = R.string.signup_invalid_password_message
}

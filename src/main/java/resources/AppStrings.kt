package resources

import jp.cyrinix.code.R

/**
 * String resource ids of the app's texts.
 */
object AppStrings {
    val apiErrorNetwork = R.string.api_error_network
    val apiErrorForbidden = R.string.api_error_forbidden
    val apiErrorNotFound = R.string.api_error_not_found
    val apiErrorAuth = R.string.api_error_auth
    val apiErrorMaintenance = R.string.api_error_maintenance
    val apiErrorServer = R.string.api_error_server
    val apiErrorOther = R.string.api_error_other
}

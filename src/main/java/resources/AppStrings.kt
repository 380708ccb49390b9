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
    // P01: texts of the shared UI kit
    val networkError = R.string.api_error_network
    val otherError = R.string.api_error_other
    val retry = R.string.retry
    val cancel = R.string.cancel
    val defaultButtonLabel = R.string.ok
    val endButtonLabel = R.string.ui_kit_end_button
    val closeIconDescription = R.string.image_pager_close
    val currentPointTitle = R.string.ui_kit_current_point_title
    val pointPrefix = R.string.ui_kit_point_prefix
    val pointUnit = R.string.ui_kit_point_unit
    val START_EVALUATION_TEXT = R.string.evaluation_start
    val END_EVALUATION_TEXT = R.string.evaluation_end
    val BASIC_EVALUATION_TEXT = R.string.evaluation_basic
    val evaluationHint = R.string.evaluation_hint
}

/*
 * Collects string ids for receipt capture, API errors, application settings, the shared UI kit,
 * point log rows, external services and the about screen. Several fields share one resource, so
 * one text edit reaches every field that reads it. The KDoc above flashlightButtonLabel documents
 * only that property, though its group continues below.
 */
package resources

import jp.cyrinix.code.R

/**
 * String resource ids of the app's texts.
 */
object AppStrings {
    /** Receipt capture's bottom buttons. */
    val flashlightButtonLabel = R.string.flashlight
    val longReceiptModeButtonLabel = R.string.long_receipt_mode
    val flashlightOnDescription = R.string.flashlight_on
    val flashlightOffDescription = R.string.flashlight_off
    val shutterButtonLabel = R.string.shutter
    /**
     * apiErrorNetwork and apiErrorOther are the same ids as networkError and otherError in the UI
     * kit group.
     */
    val apiErrorNetwork = R.string.api_error_network
    val apiErrorForbidden = R.string.api_error_forbidden
    val apiErrorNotFound = R.string.api_error_not_found
    val apiErrorAuth = R.string.api_error_auth
    val apiErrorMaintenance = R.string.api_error_maintenance
    val apiErrorServer = R.string.api_error_server
    val apiErrorOther = R.string.api_error_other
    /**
     * errorButtonLabel reads p20_error_button_label, the prefix also used by the two-choice sheet
     * in res.Strings.
     */
    val errorButtonLabel = R.string.p20_error_button_label
    // The application settings screen
    val applicationSettingsTitle = R.string.application_settings_title
    val sliderSectionTitle = R.string.application_settings_slider_title
    val volumeLowDescription = R.string.application_settings_volume_low
    val volumeHighDescription = R.string.application_settings_volume_high
    val sliderFooter = R.string.application_settings_slider_footer
    val firstSelectionTitle = R.string.application_settings_first_selection_title
    val firstSelectionFooter = R.string.application_settings_first_selection_footer
    val secondSelectionTitle = R.string.application_settings_second_selection_title
    val secondSelectionFooter = R.string.application_settings_second_selection_footer
    val optionOne = R.string.application_settings_option_one
    val optionTwo = R.string.application_settings_option_two
    // The message dialogs' default confirm label
    val confirm = R.string.ok
    // Texts of the shared UI kit
    val networkError = R.string.api_error_network
    val otherError = R.string.api_error_other
    val retry = R.string.retry
    val cancel = R.string.cancel
    /**
     * defaultButtonLabel and confirm both read R.string.ok.
     */
    val defaultButtonLabel = R.string.ok
    val endButtonLabel = R.string.ui_kit_end_button
    /**
     * closeIconDescription reads image_pager_close rather than a ui_kit resource.
     */
    val closeIconDescription = R.string.image_pager_close
    val currentPointTitle = R.string.ui_kit_current_point_title
    val pointPrefix = R.string.ui_kit_point_prefix
    val pointUnit = R.string.ui_kit_point_unit
    // The point log row's badges and notes
    val approval_pending = R.string.point_log_approval_pending
    val check_amazon_gift_card_number = R.string.point_log_check_gift_card_number
    /**
     * check_dot_money_history reads point_log_check_aggregator_history, a resource named
     * differently from the field.
     */
    val check_dot_money_history = R.string.point_log_check_aggregator_history
    val reject_reason = R.string.point_log_reject_reason
    val reject_reason_with_others = R.string.point_log_reject_reason_with_others
    /**
     * rejected and rejudging read point_log resources like the other badges.
     */
    val rejected = R.string.point_log_rejected
    val rejudging = R.string.point_log_rejudging
    val waon_download_expiration_date = R.string.point_log_download_expiration_date
    val shard_label = R.string.point_history_shard_label
    val help_icon_description = R.string.point_history_help_icon
    /**
     * help_icon_description and helpIconDescription are two names for one resource.
     */
    val helpIconDescription = R.string.point_history_help_icon
    val unapprovedPointTitle = R.string.point_history_unapproved_point
    /**
     * Upper-case names are plain vals here, not const, so they are not compile-time constants.
     */
    val START_EVALUATION_TEXT = R.string.evaluation_start
    val END_EVALUATION_TEXT = R.string.evaluation_end
    val BASIC_EVALUATION_TEXT = R.string.evaluation_basic
    val evaluationHint = R.string.evaluation_hint
    // The external services screen
    val externalServicesTitle = R.string.external_services_title
    val dAccount = R.string.external_services_d_account
    val waon = R.string.external_services_waon
    val pex = R.string.external_services_pex
    val aquos = R.string.external_services_aquos
    /**
     * Kotlin accepts these non-ASCII names as identifiers; callers must spell them exactly as
     * declared.
     */
    val 连携中 = R.string.external_services_connected
    val 未设定 = R.string.external_services_not_set
    val 选择 = R.string.external_services_select
    val smsAuthenticationDialogTitle = R.string.sms_authentication_dialog_title
    val smsAuthenticationDialogMessage = R.string.sms_authentication_dialog_message
    val smsAuthenticationDialogPositive = R.string.sms_authentication_dialog_positive
    /**
     * dialogNegative reads a generic dialog_negative resource, unlike the sms-prefixed ones above.
     */
    val dialogNegative = R.string.dialog_negative
    // The about screen
    val topBarTitle = R.string.about_app_title
    /**
     * sectionOne to sectionEight map in order to the about screen's eight section resources.
     */
    val sectionOne = R.string.about_app_official_sns
    val sectionTwo = R.string.about_app_terms
    val sectionThree = R.string.about_app_share
    val sectionFour = R.string.about_app_review
    val sectionFive = R.string.about_app_privacy
    val sectionSix = R.string.about_app_opinion
    val sectionSeven = R.string.about_app_licenses
    val sectionEight = R.string.about_app_topics
    val sheetTitle = R.string.about_app_sns_sheet_title
    val facebookLabel = R.string.about_app_facebook
    val twitterLabel = R.string.about_app_twitter
    val instagramLabel = R.string.about_app_instagram
    val lineLabel = R.string.about_app_line
    val appVersionLabel = R.string.about_app_version
}

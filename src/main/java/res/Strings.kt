package res

import jp.cyrinix.code.R

/**
 * Texts of the camera screens' failure dialogs.
 */
object Strings {
    val camera_not_ready = R.string.p06c_camera_not_ready
    val camera_not_ready_support_msg = R.string.p06c_camera_not_ready_support_msg
    val failure_camera = R.string.p06c_failure_camera
    val reason_format = R.string.p06c_reason_format
    val fail_to_save_img = R.string.p06c_fail_to_save_img
    val timeout_no_barcode = R.string.p06c_timeout_no_barcode

    val NETWORK_ERROR = R.string.network_error_message
    val OTHER_ERROR = R.string.p01d_other_error

    // The movement bottle's result screen
    val zenviRioResultTitle = R.string.p10h_zenvirio_result_title
    val resultShard = R.string.p10h_result_shard
    val resultCodeCoin = R.string.p10h_result_code_coin
    val resultButton = R.string.p10h_result_button
    val tutorialTitle = R.string.p10h_tutorial_title
    val tutorialRate = R.string.p10h_tutorial_rate

    // The transfer redo screen
    val redoTextConfirmed = R.string.p06h_redo_text_confirmed
    val redoTextUnconfirmed = R.string.p06h_redo_text_unconfirmed
    val redoDialogTitleConfirmed = R.string.p06h_redo_dialog_title_confirmed
    val redoDialogTitleUnconfirmed = R.string.p06h_redo_dialog_title_unconfirmed
    val redoDialogMessage = R.string.p06h_redo_dialog_message
    val redoDialogPositiveConfirmed = R.string.p06h_redo_dialog_positive_confirmed
    val redoDialogPositiveUnconfirmed = R.string.p06h_redo_dialog_positive_unconfirmed
    val redoDialogNegative = R.string.p06h_redo_dialog_negative

    // The two-choice sheet of DialogBuilderImpl
    val title = R.string.p20_choice_title
    val firstChoice = R.string.p20_choice_first
    val secondChoice = R.string.p20_choice_second

    // The profile editor
    val dialogOk = R.string.p04p_dialog_ok
    val profileDialogTitle = R.string.p04p_invalid_birthday
    val alertJobTypeTitle = R.string.p04p_birthday_out_of_range
    val prefectureAlertTitle = R.string.p04p_address_not_found
    val prefectureAlertOk = R.string.p04p_address_not_found_ok
    val dialogAlertPrefectureTitle = R.string.p04p_invalid_zip_code
    val buttonCancel = R.string.p04p_close_dialog
    val profileLeavePage = R.string.p04p_logout_confirm
    val logout = R.string.p04p_logout
    val close = R.string.p04p_close
    val confirmResetPassword = R.string.p04p_confirm_reset_password
    val sendMail = R.string.p04p_send_mail
    val cancel = R.string.p04p_cancel
    val profileAddressTitle = R.string.p04p_address_title
    val weLoveYou = R.string.p04p_account_heading
    val labelEmail = R.string.p04p_label_email
    val labelAuthenticated = R.string.p04p_label_authenticated
    val labelAuthenticate = R.string.p04p_label_authenticate
    val labelEmailCheck = R.string.p04p_label_reset_password
    val mailDeliveryNotice = R.string.p04p_profile_heading
    val registrationDialogTitle = R.string.p04p_profile_help_title
    val registration = R.string.p04p_profile_help_body
    val mailRegistration = R.string.p04p_profile_help_ok
    val labelSex = R.string.p04p_label_sex
    val spinnerDefaultSex = R.string.p04p_choose
    val profileMarriage = R.string.p04p_label_marriage
    val spinnerDefaultMarriage = R.string.p04p_choose
    val profileEmployment = R.string.p04p_label_employment
    val spinnerDefaultEmployment = R.string.p04p_choose
    val profileJob = R.string.p04p_label_job
    val spinnerDefaultJob = R.string.p04p_choose
    val profileFamily = R.string.p04p_label_family
    val spinnerDefaultFamily = R.string.p04p_choose
    val profileChildren = R.string.p04p_label_children
    val spinnerDefaultChildren = R.string.p04p_choose
    val profileRegion = R.string.p04p_label_prefecture
    val profileSpinnerDefault = R.string.p04p_from_zip_code
    val profileCity = R.string.p04p_label_city
    val profileCityHint = R.string.p04p_from_zip_code
    val profileAddressDetail = R.string.p04p_address_heading
    val profileButtonUpdate = R.string.p04p_logout
    val errorConfirmField = R.string.p04p_reset_password_sent
    val alertButtonOK = R.string.p04p_dialog_ok

    // The pre-purchase scan
    val networkError = R.string.network_error_message
    val retry = R.string.retry
    val maintenanceMessage = R.string.maintenance_message
    val otherError = R.string.p01d_other_error
    val lightOnDescription = R.string.p06l_light_on
    val lightOffDescription = R.string.p06l_light_off
    val scanErrorSuffix = R.string.p06l_scan_error_suffix
    val dialogTitle = R.string.p06l_dialog_title
    val ok = R.string.ok

    // The search results the pre-purchase scan opens
    val result_count = R.string.p06l_result_count
    val ad_error_message = R.string.p06l_ad_error_message
    val no_results = R.string.p06l_no_results
    val error_title = R.string.p04e_error_title
    val error_message = R.string.p06l_search_error_message
    val ad_unit_id = R.string.p06l_search_native_ad_unit_id

    // The purchase registration screen
    val edit_confirm_title = R.string.p06s_edit_confirm_title
    val delete_confirm_message = R.string.p06s_delete_confirm_message
    val delete = R.string.p06s_delete
    val add_item_title = R.string.p06s_add_item_title
    val add_item_by_barcode = R.string.p06s_add_item_by_barcode
    val add_item_manually = R.string.p06s_add_item_manually
    val discard_title = R.string.p06s_discard_title
    val discard_message = R.string.p06s_discard_message
    val unsaved_notice = R.string.p06s_unsaved_notice
    val shop_not_found_title = R.string.p06s_shop_not_found_title
    val shop_not_found_message = R.string.p06s_shop_not_found_message
    val shop_not_found_note = R.string.p06s_shop_not_found_note
    val notice_title = R.string.p06s_notice_title
    val notice_message = R.string.p06s_notice_message
    val retake_title = R.string.p06s_retake_title
    val retake_message = R.string.p06s_retake_message
    val retake = R.string.p06s_retake
    val alert_title = R.string.p06s_alert_title
    val force_register_message = R.string.p06s_force_register_message
    val force_register = R.string.p06s_force_register
    val purchase_image_title = R.string.p06s_purchase_image_title
    val purchase_image_from_gallery = R.string.p06s_purchase_image_from_gallery
    val purchase_image_from_camera = R.string.p06s_purchase_image_from_camera
    val receipt_date_confirm_title = R.string.p06s_receipt_date_confirm_title
    val receipt_date_confirm_message = R.string.p06s_receipt_date_confirm_message
    val receipt_date_change = R.string.p06s_receipt_date_change
    val receipt_date_format = R.string.p06s_receipt_date_format
    val edit_purchase_title = R.string.p06s_edit_purchase_title
    val edit_shop_confirm_message = R.string.p06s_edit_shop_confirm_message
    val edit_date_confirm_message = R.string.p06s_edit_date_confirm_message
    val update = R.string.p06s_update
    val register = R.string.p06s_register
}

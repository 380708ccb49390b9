/*
 * Maps names used by the camera, movement bottle result, transfer redo, two-choice sheet, profile
 * editor, pre-purchase scan, search results and purchase registration screens to string resource
 * ids. Several names share one resource, so changing that text changes every field that reads it.
 * The field names are only handles; the text shown is whatever the resource on the right holds.
 * Each value is an Int id, resolved through getString or setText.
 */
package res

import jp.cyrinix.code.R

/**
 * Texts of the camera screens' failure dialogs.
 */
object Strings {
    val camera_not_ready = R.string.camera_not_ready
    val camera_not_ready_support_msg = R.string.camera_not_ready_support_msg
    val failure_camera = R.string.failure_camera
    val reason_format = R.string.reason_format
    val fail_to_save_img = R.string.fail_to_save_img
    val timeout_no_barcode = R.string.timeout_no_barcode

    /**
     * Same ids as networkError and otherError below; the upper-case names are ordinary vals, not
     * constants.
     */
    val NETWORK_ERROR = R.string.network_error_message
    val OTHER_ERROR = R.string.other_error

    // The movement bottle's result screen
    val zenviRioResultTitle = R.string.zenvirio_result_title
    val resultShard = R.string.result_shard
    val resultCodeCoin = R.string.result_code_coin
    val resultButton = R.string.result_button
    /**
     * tutorialTitle reads ad_reward_tutorial_title, a resource named differently from the field.
     */
    val tutorialTitle = R.string.ad_reward_tutorial_title
    val tutorialRate = R.string.tutorial_rate

    // The transfer redo screen
    val redoTextConfirmed = R.string.redo_text_confirmed
    /**
     * With redoTextConfirmed above, confirmed and unconfirmed states each get their own text,
     * dialog title and positive button, while redoDialogMessage and redoDialogNegative serve both.
     */
    val redoTextUnconfirmed = R.string.redo_text_unconfirmed
    val redoDialogTitleConfirmed = R.string.redo_dialog_title_confirmed
    val redoDialogTitleUnconfirmed = R.string.redo_dialog_title_unconfirmed
    val redoDialogMessage = R.string.redo_dialog_message
    val redoDialogPositiveConfirmed = R.string.redo_dialog_positive_confirmed
    val redoDialogPositiveUnconfirmed = R.string.redo_dialog_positive_unconfirmed
    val redoDialogNegative = R.string.redo_dialog_negative

    // The two-choice sheet of DialogBuilderImpl
    val title = R.string.p20_choice_title
    /**
     * firstChoice and secondChoice label the sheet's two options under title.
     */
    val firstChoice = R.string.p20_choice_first
    val secondChoice = R.string.p20_choice_second

    // The profile editor
    val dialogOk = R.string.profile_dialog_ok
    /**
     * Go by the resource, not the field name: profileDialogTitle reads invalid_birthday and
     * alertJobTypeTitle reads birthday_out_of_range.
     */
    val profileDialogTitle = R.string.invalid_birthday
    val alertJobTypeTitle = R.string.birthday_out_of_range
    val prefectureAlertTitle = R.string.address_not_found
    val prefectureAlertOk = R.string.address_not_found_ok
    val dialogAlertPrefectureTitle = R.string.invalid_zip_code
    val buttonCancel = R.string.close_dialog
    val profileLeavePage = R.string.logout_confirm
    val logout = R.string.logout
    val close = R.string.profile_close
    val confirmResetPassword = R.string.confirm_reset_password
    val sendMail = R.string.send_mail
    val cancel = R.string.profile_cancel
    val profileAddressTitle = R.string.address_title
    val weLoveYou = R.string.account_heading
    val labelEmail = R.string.label_email
    val labelAuthenticated = R.string.label_authenticated
    val labelAuthenticate = R.string.label_authenticate
    val labelEmailCheck = R.string.label_reset_password
    val mailDeliveryNotice = R.string.profile_heading
    val registrationDialogTitle = R.string.profile_help_title
    val registration = R.string.profile_help_body
    val mailRegistration = R.string.profile_help_ok
    val labelSex = R.string.label_sex
    /**
     * The six spinnerDefault fields all read R.string.choose, so one edit changes all six.
     */
    val spinnerDefaultSex = R.string.choose
    val profileMarriage = R.string.label_marriage
    val spinnerDefaultMarriage = R.string.choose
    val profileEmployment = R.string.label_employment
    val spinnerDefaultEmployment = R.string.choose
    val profileJob = R.string.label_job
    val spinnerDefaultJob = R.string.choose
    val profileFamily = R.string.label_family
    val spinnerDefaultFamily = R.string.choose
    val profileChildren = R.string.label_children
    val spinnerDefaultChildren = R.string.choose
    val profileRegion = R.string.label_prefecture
    /**
     * profileSpinnerDefault and profileCityHint both read from_zip_code.
     */
    val profileSpinnerDefault = R.string.from_zip_code
    val profileCity = R.string.label_city
    val profileCityHint = R.string.from_zip_code
    val profileAddressDetail = R.string.address_heading
    /**
     * profileButtonUpdate reads R.string.logout, the same id as logout above, so both show one
     * text.
     */
    val profileButtonUpdate = R.string.logout
    val errorConfirmField = R.string.reset_password_sent
    /**
     * alertButtonOK and dialogOk share profile_dialog_ok.
     */
    val alertButtonOK = R.string.profile_dialog_ok

    // The pre-purchase scan
    val networkError = R.string.network_error_message
    /**
     * networkError and otherError repeat the ids of NETWORK_ERROR and OTHER_ERROR; retry and ok
     * are separate resources.
     */
    val retry = R.string.retry
    val maintenanceMessage = R.string.maintenance_message
    val otherError = R.string.other_error
    val lightOnDescription = R.string.light_on
    val lightOffDescription = R.string.light_off
    val scanErrorSuffix = R.string.scan_error_suffix
    val dialogTitle = R.string.search_result_dialog_title
    val ok = R.string.ok

    // The search results the pre-purchase scan opens
    val result_count = R.string.result_count
    val ad_error_message = R.string.ad_error_message
    val no_results = R.string.no_results
    /**
     * error_title reads login_error_title, the resource resource.Strings.errorDialogTitle also
     * reads.
     */
    val error_title = R.string.login_error_title
    val error_message = R.string.search_error_message
    /**
     * The native ad unit id is kept as a string resource, so it is read with getString like any
     * text.
     */
    val ad_unit_id = R.string.search_native_ad_unit_id

    // The purchase registration screen
    val edit_confirm_title = R.string.edit_confirm_title
    /**
     * delete_confirm_message and delete read purchase_register-prefixed resources, apart from
     * other screens' delete texts.
     */
    val delete_confirm_message = R.string.purchase_register_delete_confirm_message
    val delete = R.string.purchase_register_delete
    val add_item_title = R.string.add_item_title
    /**
     * add_item_by_barcode and add_item_manually are the two options under add_item_title.
     */
    val add_item_by_barcode = R.string.add_item_by_barcode
    val add_item_manually = R.string.add_item_manually
    val discard_title = R.string.discard_title
    val discard_message = R.string.discard_message
    val unsaved_notice = R.string.unsaved_notice
    val shop_not_found_title = R.string.shop_not_found_title
    val shop_not_found_message = R.string.shop_not_found_message
    val shop_not_found_note = R.string.shop_not_found_note
    val notice_title = R.string.purchase_register_notice_title
    val notice_message = R.string.purchase_register_notice_message
    val retake_title = R.string.retake_title
    val retake_message = R.string.retake_message
    val retake = R.string.retake
    val alert_title = R.string.alert_title
    val force_register_message = R.string.force_register_message
    val force_register = R.string.force_register
    val purchase_image_title = R.string.purchase_image_title
    val purchase_image_from_gallery = R.string.purchase_image_from_gallery
    val purchase_image_from_camera = R.string.purchase_image_from_camera
    /**
     * receipt_date_confirm_title, receipt_date_confirm_message and receipt_date_change are three
     * separate resources for one confirmation.
     */
    val receipt_date_confirm_title = R.string.receipt_date_confirm_title
    val receipt_date_confirm_message = R.string.receipt_date_confirm_message
    val receipt_date_change = R.string.receipt_date_change
    val receipt_date_format = R.string.receipt_date_format
    val edit_purchase_title = R.string.edit_purchase_title
    val edit_shop_confirm_message = R.string.edit_shop_confirm_message
    val edit_date_confirm_message = R.string.edit_date_confirm_message
    val update = R.string.update
    val register = R.string.purchase_register_button
}

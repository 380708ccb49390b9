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

    // p01d
    val NETWORK_ERROR = R.string.network_error_message
    val OTHER_ERROR = R.string.p01d_other_error

    // p10h: the movement bottle's result screen
    val zenviRioResultTitle = R.string.p10h_zenvirio_result_title
    val resultShard = R.string.p10h_result_shard
    val resultCodeCoin = R.string.p10h_result_code_coin
    val resultButton = R.string.p10h_result_button
    val tutorialTitle = R.string.p10h_tutorial_title
    val tutorialRate = R.string.p10h_tutorial_rate

    // p06h: the transfer redo screen
    val redoTextConfirmed = R.string.p06h_redo_text_confirmed
    val redoTextUnconfirmed = R.string.p06h_redo_text_unconfirmed
    val redoDialogTitleConfirmed = R.string.p06h_redo_dialog_title_confirmed
    val redoDialogTitleUnconfirmed = R.string.p06h_redo_dialog_title_unconfirmed
    val redoDialogMessage = R.string.p06h_redo_dialog_message
    val redoDialogPositiveConfirmed = R.string.p06h_redo_dialog_positive_confirmed
    val redoDialogPositiveUnconfirmed = R.string.p06h_redo_dialog_positive_unconfirmed
    val redoDialogNegative = R.string.p06h_redo_dialog_negative

    // p20: the two-choice sheet of DialogBuilderImpl
    val title = R.string.p20_choice_title
    val firstChoice = R.string.p20_choice_first
    val secondChoice = R.string.p20_choice_second
}

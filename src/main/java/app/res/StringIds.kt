package app.res

import jp.cyrinix.code.R

/**
 * String resources under the names the list items use.
 */
object StringIds {
    // The bonus egg screen
    @JvmField
    val tamaruPointFormat = R.string.p06n_tamaru_point_format

    @JvmField
    val codeCoinFormat = R.string.p06n_code_coin_format

    @JvmField
    val exitDialogTitle = R.string.p06n_exit_dialog_title

    @JvmField
    val exitDialogMessage = R.string.p06n_exit_dialog_message

    @JvmField
    val retryButton = R.string.p06n_retry_button

    @JvmField
    val quitButton = R.string.p06n_quit_button

    @JvmField
    val requestDialogTitle = R.string.p06n_request_dialog_title

    @JvmField
    val shareDialogMessage = R.string.p06n_share_dialog_message

    @JvmField
    val shareButton = R.string.p06n_share_button

    @JvmField
    val laterButton = R.string.p06n_later_button

    @JvmField
    val reviewDialogMessage = R.string.p06n_review_dialog_message

    @JvmField
    val reviewButton = R.string.p06n_review_button

    @JvmField
    val shareText = R.string.p06n_share_text

    // The bulk category update's toggle.
    @JvmField
    val selectAll = R.string.p08j_select_all

    @JvmField
    val deselectAll = R.string.p08j_deselect_all

    @JvmField
    val count_format = R.string.count_format

    @JvmField
    val purchase_date_format = R.string.purchase_date_format

    @JvmField
    val restAdjustmentPriceFormat = R.string.p06e_rest_adjustment_price_format

    // The add-item row's label, and the one in edit mode
    @JvmField
    val toggle_label = R.string.p01f_toggle_label

    @JvmField
    val toggle_label_alt = R.string.p01f_toggle_label_alt

    // The forced-satisfy question chain of purchase registration
    @JvmField
    val dialogPositive = R.string.p06h_force_satisfy_yes

    @JvmField
    val dialogNegative = R.string.p06h_force_satisfy_no

    // The item edit's strings
    @JvmField
    val ok = R.string.ok

    @JvmField
    val cancel = R.string.cancel

    @JvmField
    val retry = R.string.retry

    @JvmField
    val adjustment_confirm_title = R.string.p06j_adjustment_confirm_title

    @JvmField
    val adjustment_confirm_message_adjustment = R.string.p06j_adjustment_confirm_message_adjustment

    @JvmField
    val adjustment_confirm_message = R.string.p06j_adjustment_confirm_message

    @JvmField
    val title_sort_adjustment = R.string.p06j_title_sort_adjustment

    @JvmField
    val title_new_item = R.string.p06j_title_new_item

    @JvmField
    val title_new_purchase_item = R.string.p06j_title_new_purchase_item

    @JvmField
    val error_message_no_response = R.string.p06j_error_message_no_response

    @JvmField
    val error_message = R.string.p06j_error_message

    @JvmField
    val save_error_message_no_response = R.string.p06j_save_error_message_no_response

    @JvmField
    val discard_confirm_title = R.string.p06j_discard_confirm_title

    @JvmField
    val discard_confirm_message = R.string.p06j_discard_confirm_message

    @JvmField
    val unsaved_confirm_title = R.string.p06j_unsaved_confirm_title

    @JvmField
    val barcode_not_found_title = R.string.p06j_barcode_not_found_title

    @JvmField
    val barcode_not_found_message = R.string.p06j_barcode_not_found_message

    @JvmField
    val barcode_not_found_positive = R.string.p06j_barcode_not_found_positive

    @JvmField
    val barcode_not_found_negative = R.string.p06j_barcode_not_found_negative

    @JvmField
    val delete_confirm_title = R.string.p06j_delete_confirm_title

    @JvmField
    val delete_confirm_message = R.string.p06j_delete_confirm_message

    @JvmField
    val load_error_title = R.string.p06j_load_error_title

    @JvmField
    val load_error_message = R.string.p06j_load_error_message

    @JvmField
    val delete_error_title = R.string.p06j_delete_error_title

    @JvmField
    val delete_error_message = R.string.p06j_delete_error_message

    @JvmField
    val product_placeholder = R.string.p06j_product_placeholder
    // The bonus egg's prize names
    @JvmField
    val tamaru_point = R.string.p10j_tamaru_point

    @JvmField
    val code_coin = R.string.p10j_code_coin

    // The spending summary
    @JvmField
    val categorySeparator = R.string.p06j_category_separator

    @JvmField
    val categoryEmpty = R.string.p06j_category_count_format

    @JvmField
    val dateFormat = R.string.p06j_summary_date_format
    @JvmField val confirm_channel_change_title = jp.cyrinix.code.R.string.p05j_confirm_channel_title
    @JvmField val confirm_channel_change_message = jp.cyrinix.code.R.string.p05j_confirm_channel_message
    // The barcode read screen
    @JvmField val item_count_unit = R.string.p06t_item_count_unit
    @JvmField val toast_not_barcode = R.string.p06t_toast_not_barcode
    @JvmField val toast_price_code = R.string.p06t_toast_price_code
    @JvmField val toast_already_added = R.string.p06t_toast_already_added
    @JvmField val item_count_over_title = R.string.p06t_item_count_over_title
    @JvmField val item_count_over_message = R.string.p06t_item_count_over_message
    @JvmField val quit_title = R.string.p06t_quit_title
    @JvmField val quit_message = R.string.p06t_quit_message
    @JvmField val new_commodity_title = R.string.p06t_new_commodity_title
    @JvmField val new_commodity_message = R.string.p06t_new_commodity_message
    @JvmField val new_commodity_positive = R.string.p06t_new_commodity_positive
    @JvmField val new_commodity_negative = R.string.p06t_new_commodity_negative
    @JvmField val barcode_error_title = R.string.p06t_barcode_error_title
    @JvmField val barcode_error_message_ticket = R.string.p06t_barcode_error_message_ticket
    @JvmField val barcode_error_message = R.string.p06t_barcode_error_message
    @JvmField val caption_quest = R.string.p06t_caption_quest
    @JvmField val caption_campaign = R.string.p06t_caption_campaign
    @JvmField val toast_refresh = R.string.p06t_toast_refresh
}

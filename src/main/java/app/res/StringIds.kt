/*
 * Gives string resources the field names the screens read them under, grouped by the comments
 * above each run. Every field is a static Int via @JvmField: it is an id, not text, and becomes
 * text only through Android's resource lookup, such as getString. Field names often drop a prefix
 * the resource carries or use a different word, and they mix camel and snake case, so look a
 * string up by the R.string name on the right. categorySeparator here is
 * purchase_category_separator, not the category_separator of ResourceIds.StringIds.
 */
package app.res

import jp.cyrinix.code.R

/**
 * String resources under the names the list items use.
 */
object StringIds {
    // The bonus egg screen
    @JvmField
    val tamaruPointFormat = R.string.barcode_chance_tamaru_point_format

    @JvmField
    val codeCoinFormat = R.string.barcode_chance_code_coin_format

    @JvmField
    val exitDialogTitle = R.string.exit_dialog_title

    @JvmField
    val exitDialogMessage = R.string.exit_dialog_message

    /**
     * This is retry_button. retry further down is a separate resource, and so is quit_title next
     * to quitButton.
     */
    @JvmField
    val retryButton = R.string.retry_button

    @JvmField
    val quitButton = R.string.quit_button

    @JvmField
    val requestDialogTitle = R.string.request_dialog_title

    @JvmField
    val shareDialogMessage = R.string.share_dialog_message

    @JvmField
    val shareButton = R.string.share_button

    @JvmField
    val laterButton = R.string.later_button

    @JvmField
    val reviewDialogMessage = R.string.review_dialog_message

    @JvmField
    val reviewButton = R.string.review_button

    /**
     * share_text is its own resource, apart from share_dialog_message and share_button.
     */
    @JvmField
    val shareText = R.string.share_text

    // The bulk category update's toggle.
    @JvmField
    val selectAll = R.string.select_all

    @JvmField
    val deselectAll = R.string.deselect_all

    @JvmField
    val count_format = R.string.count_format

    /**
     * purchase_date_format is not dateFormat, which below is summary_date_format.
     */
    @JvmField
    val purchase_date_format = R.string.purchase_date_format

    @JvmField
    val restAdjustmentPriceFormat = R.string.rest_adjustment_price_format

    // The add-item row's label, and the one in edit mode
    @JvmField
    val toggle_label = R.string.toggle_label

    @JvmField
    val toggle_label_alt = R.string.toggle_label_alt

    // The forced-satisfy question chain of purchase registration
    @JvmField
    val dialogPositive = R.string.force_satisfy_yes

    /**
     * Paired with dialogPositive: force_satisfy_yes and force_satisfy_no under generic names.
     */
    @JvmField
    val dialogNegative = R.string.force_satisfy_no

    // The item edit's strings
    @JvmField
    val ok = R.string.ok

    @JvmField
    val cancel = R.string.cancel

    @JvmField
    val retry = R.string.retry

    @JvmField
    val adjustment_confirm_title = R.string.adjustment_confirm_title

    @JvmField
    val adjustment_confirm_message_adjustment = R.string.adjustment_confirm_message_adjustment

    @JvmField
    val adjustment_confirm_message = R.string.adjustment_confirm_message

    @JvmField
    val title_sort_adjustment = R.string.title_sort_adjustment

    @JvmField
    val title_new_item = R.string.title_new_item

    @JvmField
    val title_new_purchase_item = R.string.title_new_purchase_item

    @JvmField
    val error_message_no_response = R.string.error_message_no_response

    /**
     * error_message is purchase_error_message, and save_error_message_no_response is a separate
     * string from error_message_no_response.
     */
    @JvmField
    val error_message = R.string.purchase_error_message

    @JvmField
    val save_error_message_no_response = R.string.save_error_message_no_response

    @JvmField
    val discard_confirm_title = R.string.discard_confirm_title

    @JvmField
    val discard_confirm_message = R.string.discard_confirm_message

    @JvmField
    val unsaved_confirm_title = R.string.unsaved_confirm_title

    @JvmField
    val barcode_not_found_title = R.string.barcode_not_found_title

    @JvmField
    val barcode_not_found_message = R.string.barcode_not_found_message

    @JvmField
    val barcode_not_found_positive = R.string.barcode_not_found_positive

    @JvmField
    val barcode_not_found_negative = R.string.barcode_not_found_negative

    @JvmField
    val delete_confirm_title = R.string.delete_confirm_title

    /**
     * delete_confirm_message and the load_error pair carry a purchase_ prefix in their resources;
     * delete_confirm_title and the delete_error pair don't.
     */
    @JvmField
    val delete_confirm_message = R.string.purchase_delete_confirm_message

    @JvmField
    val load_error_title = R.string.purchase_load_error_title

    @JvmField
    val load_error_message = R.string.purchase_load_error_message

    @JvmField
    val delete_error_title = R.string.delete_error_title

    @JvmField
    val delete_error_message = R.string.delete_error_message

    @JvmField
    val product_placeholder = R.string.product_placeholder
    // The bonus egg's prize names
    @JvmField
    val tamaru_point = R.string.tamaru_point

    /**
     * code_coin is the prize name; codeCoinFormat at the top is a different resource.
     */
    @JvmField
    val code_coin = R.string.code_coin

    // The spending summary
    @JvmField
    val categorySeparator = R.string.purchase_category_separator

    /**
     * categoryEmpty resolves to category_count_format; the field name doesn't follow the resource
     * name.
     */
    @JvmField
    val categoryEmpty = R.string.category_count_format

    @JvmField
    val dateFormat = R.string.summary_date_format
    /**
     * These two are written with the full package name, which is the same R the import names, so
     * they resolve like the rest; the resources are confirm_channel_title and
     * confirm_channel_message.
     */
    @JvmField val confirm_channel_change_title = jp.cyrinix.code.R.string.confirm_channel_title
    @JvmField val confirm_channel_change_message = jp.cyrinix.code.R.string.confirm_channel_message
    // The barcode read screen
    @JvmField val item_count_unit = R.string.item_count_unit
    @JvmField val toast_not_barcode = R.string.toast_not_barcode
    @JvmField val toast_price_code = R.string.toast_price_code
    @JvmField val toast_already_added = R.string.toast_already_added
    @JvmField val item_count_over_title = R.string.item_count_over_title
    @JvmField val item_count_over_message = R.string.item_count_over_message
    @JvmField val quit_title = R.string.quit_title
    @JvmField val quit_message = R.string.quit_message
    @JvmField val new_commodity_title = R.string.new_commodity_title
    @JvmField val new_commodity_message = R.string.new_commodity_message
    @JvmField val new_commodity_positive = R.string.new_commodity_positive
    @JvmField val new_commodity_negative = R.string.new_commodity_negative
    @JvmField val barcode_error_title = R.string.barcode_error_title
    @JvmField val barcode_error_message_ticket = R.string.barcode_error_message_ticket
    /**
     * barcode_error_message is scan_barcode_error_message; barcode_error_message_ticket above has
     * no scan_ prefix.
     */
    @JvmField val barcode_error_message = R.string.scan_barcode_error_message
    @JvmField val caption_quest = R.string.caption_quest
    @JvmField val caption_campaign = R.string.caption_campaign
    @JvmField val toast_refresh = R.string.toast_refresh
}

/*
 * Maps the partner-TV connect screen's texts, the network error dialog's texts and the like list's
 * texts to string resources, under the names their callers use.
 */
package app.resources

import jp.cyrinix.code.R

/**
 * String resource ids of the partner-TV connect confirmation and the like list.
 */
object StringRes {
    val ID_aquos_connect_button_text = R.string.aquos_connect_button_text
    val ID_aquos_connect_checkbox_label = R.string.aquos_connect_checkbox_label
    val ID_aquos_connect_description = R.string.aquos_connect_description
    val ID_aquos_connect_description_bold = R.string.aquos_connect_description_bold
    val ID_aquos_connect_top_bar_title = R.string.aquos_connect_top_bar_title
    /**
     * The network error dialog uses shared strings rather than its own: generic cancel and close
     * buttons, the no-network title and text, and a TV-terms reconnect label for retry.
     */
    val ID_service_network_error_dialog_cancel_button = R.string.button_cancel
    val ID_service_network_error_dialog_close_button = R.string.button_close
    val ID_service_network_error_dialog_description = R.string.no_network_at_running_dialog_text
    val ID_service_network_error_dialog_retry_button = R.string.tv_terms_network_reconnect_button
    val ID_service_network_error_dialog_title = R.string.no_network_at_running_dialog_title
    val like_list_empty_you_got = R.string.like_list_empty_you_got
    val like_list_empty_you_sent = R.string.like_list_empty_you_sent
    val like_list_title = R.string.like_list_title
}

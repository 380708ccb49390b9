/*
 * Maps string ids for three screens. The dorne_tix group has title, heading, label, description,
 * register action and register failure. Then come the commodity photo carousel's header, image
 * description and show-more button, and the scan history's title, empty text and detail-icon alt
 * text.
 */
package resources

import jp.cyrinix.code.R

/**
 * String resource ids of the scan-history, partner-TV number and commodity screens.
 */
object StringRes {
    val dorneTixDescription = R.string.dorne_tix_description
    val dorneTixFailedToRegister = R.string.dorne_tix_failed_to_register
    val dorneTixHeading = R.string.dorne_tix_heading
    val dorneTixLabel = R.string.dorne_tix_label
    val dorneTixRegister = R.string.dorne_tix_register
    val dorneTixTitle = R.string.dorne_tix_title
    /**
     * The carousel and scan-history fields keep their resources' snake-case names.
     */
    val commodity_info_v2_photo_carousel_header_title = R.string.commodity_info_v2_photo_carousel_header_title
    val commodity_info_v2_photo_carousel_normal_item_image_description = R.string.commodity_info_v2_photo_carousel_normal_item_image_description
    val commodity_info_v2_photo_carousel_show_more_item_button_text = R.string.commodity_info_v2_photo_carousel_show_more_item_button_text
    val detail_icon_alt = R.string.detail_icon_alt
    val history_is_empty = R.string.history_is_empty
    /**
     * screen_title drops the scan_history prefix of its resource.
     */
    val screen_title = R.string.scan_history_screen_title
}

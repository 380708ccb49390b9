/*
 * Maps string ids under field names. It covers the message detail's published-date texts, its
 * apply error and address confirmation, the tutorial's three item names, the past-purchase review
 * photo texts and a network error dialog.
 */
package resources

import jp.cyrinix.code.R

/**
 * String resource ids the message detail screen and the past purchases read.
 */
object Strings {
    /**
     * There are two published-date ids: one with month and day only, one that adds the year.
     */
    val publishedAtMonthDay = R.string.message_published_at_month_day
    val publishedAtYearMonthDay = R.string.message_published_at_year_month_day
    val applyErrorTitle = R.string.message_apply_error_title
    val applyErrorMessage = R.string.message_apply_error_message
    /**
     * These four ids are the title, message and positive and negative labels of one confirmation
     * dialog.
     */
    val addressConfirmTitle = R.string.message_address_confirm_title
    val addressConfirmMessage = R.string.message_address_confirm_message
    val addressConfirmPositive = R.string.message_address_confirm_positive
    val addressConfirmNegative = R.string.message_address_confirm_negative

    // The barcode-read tutorial's practice items
    val first_item_name = R.string.first_item_name
    val second_item_name = R.string.second_item_name
    val third_item_name = R.string.third_item_name
    /**
     * The snackbar and bottom-sheet ids use past_purchase resources: an image-deleted notice, then
     * a photo-source chooser listing album first and camera second.
     */
    val snackbarMessage = R.string.past_purchase_review_image_deleted
    val bottomSheetTitle = R.string.past_purchase_photo_source
    val bottomSheetFirstOption = R.string.past_purchase_photo_album
    val bottomSheetSecondOption = R.string.past_purchase_photo_camera
    /**
     * dialogTitle and dialogMessage hold the network error texts.
     */
    val dialogTitle = R.string.network_error_title
    val dialogMessage = R.string.network_error_message
}

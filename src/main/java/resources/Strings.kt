package resources

import jp.cyrinix.code.R

/**
 * String resource ids the message detail screen reads.
 */
object Strings {
    val publishedAtMonthDay = R.string.message_published_at_month_day
    val publishedAtYearMonthDay = R.string.message_published_at_year_month_day
    val applyErrorTitle = R.string.message_apply_error_title
    val applyErrorMessage = R.string.message_apply_error_message
    val addressConfirmTitle = R.string.message_address_confirm_title
    val addressConfirmMessage = R.string.message_address_confirm_message
    val addressConfirmPositive = R.string.message_address_confirm_positive
    val addressConfirmNegative = R.string.message_address_confirm_negative

    // p06n: the barcode-read tutorial's practice items
    val first_item_name = R.string.p06n_first_item_name
    val second_item_name = R.string.p06n_second_item_name
    val third_item_name = R.string.p06n_third_item_name
}

package app.res

import jp.cyrinix.code.R

/**
 * String resources under the names the list items use.
 */
object StringIds {
    @JvmField
    val count_format = R.string.count_format

    @JvmField
    val purchase_date_format = R.string.purchase_date_format

    // p06e
    @JvmField
    val restAdjustmentPriceFormat = R.string.p06e_rest_adjustment_price_format

    // p01f: the add-item row's label, and the one in edit mode
    @JvmField
    val toggle_label = R.string.p01f_toggle_label

    @JvmField
    val toggle_label_alt = R.string.p01f_toggle_label_alt

    // p06h: the forced-satisfy question chain of purchase registration
    @JvmField
    val dialogPositive = R.string.p06h_force_satisfy_yes

    @JvmField
    val dialogNegative = R.string.p06h_force_satisfy_no

    // p10j: the bonus egg's prize names
    @JvmField
    val tamaru_point = R.string.p10j_tamaru_point

    @JvmField
    val code_coin = R.string.p10j_code_coin
}

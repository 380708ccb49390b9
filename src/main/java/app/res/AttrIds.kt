package app.res

import jp.cyrinix.code.R

/**
 * Animation resources under the names the popups use.
 */
object AttrIds {
    @JvmField
    val group_item_appear = R.anim.group_item_appear

    @JvmField
    val bonus_image_appear = R.anim.bonus_image_appear

    // The calculator's slide in and out
    @JvmField
    val calculator_enter = R.anim.slide_in_up

    @JvmField
    val calculator_stay = R.anim.stay

    @JvmField
    val calculator_exit = R.anim.vertical_out
    // The barcode read screen
    @JvmField val scan_barcode = R.anim.scan_barcode
    @JvmField val scan_next = R.anim.scan_next
}

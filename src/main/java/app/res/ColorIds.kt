package app.res

import jp.cyrinix.code.R

/**
 * Drawable resources under the names the code uses (the name is the code's).
 */
object ColorIds {
    @JvmField
    val ic_image_empty = R.drawable.p01f_ic_image_empty

    @JvmField
    val ic_image_selected = R.drawable.p01f_ic_image_selected

    @JvmField
    val ic_comment_empty = R.drawable.p01f_ic_comment_empty

    @JvmField
    val ic_comment_filled = R.drawable.p01f_ic_comment_filled

    // The category list's toggle icons (drawables)
    @JvmField
    val checkedIcon = R.drawable.p08h_checked_icon

    @JvmField
    val uncheckedIcon = R.drawable.p08h_unchecked_icon

    // CommodityItem's caption
    @JvmField
    val productCaption = R.color.text_primary

    @JvmField
    val productCaptionHasCandidate = R.color.orange
    // The bonus egg's prize icons
    @JvmField
    val ic_tamaru_point = R.drawable.p10j_ic_tamaru_point

    @JvmField
    val ic_code_coin = R.drawable.p10h_code_coin
    @JvmField val ic_channel_unselected = jp.cyrinix.code.R.drawable.p05j_ic_channel_unselected
    @JvmField val ic_channel_selected = jp.cyrinix.code.R.drawable.p05j_ic_channel_selected
    // The barcode read screen
    @JvmField val light_on = R.drawable.p06t_light_on
    @JvmField val light_off = R.drawable.p06t_light_off
    @JvmField val scan_barcode = R.drawable.p06t_scan_barcode
    @JvmField val scan_next = R.drawable.p06t_scan_next
}

package app.res

import jp.cyrinix.code.R

/**
 * Drawable resources under the names the code uses (the name is the code's).
 */
object ColorIds {
    @JvmField
    val ic_image_empty = R.drawable.ic_image_empty

    @JvmField
    val ic_image_selected = R.drawable.ic_image_selected

    @JvmField
    val ic_comment_empty = R.drawable.ic_comment_empty

    @JvmField
    val ic_comment_filled = R.drawable.ic_comment_filled

    // The category list's toggle icons (drawables)
    @JvmField
    val checkedIcon = R.drawable.checked_icon

    @JvmField
    val uncheckedIcon = R.drawable.unchecked_icon

    // CommodityItem's caption
    @JvmField
    val productCaption = R.color.text_primary

    @JvmField
    val productCaptionHasCandidate = R.color.orange
    // The bonus egg's prize icons
    @JvmField
    val ic_tamaru_point = R.drawable.ic_tamaru_point

    @JvmField
    val ic_code_coin = R.drawable.code_coin
    @JvmField val ic_channel_unselected = jp.cyrinix.code.R.drawable.ic_channel_unselected
    @JvmField val ic_channel_selected = jp.cyrinix.code.R.drawable.ic_channel_selected
    // The barcode read screen
    @JvmField val light_on = R.drawable.light_on
    @JvmField val light_off = R.drawable.light_off
    @JvmField val scan_barcode = R.drawable.scan_barcode
    @JvmField val scan_next = R.drawable.scan_next
}

package app.resources

import jp.cyrinix.code.R

/**
 * Drawable resource ids under the names the code uses.
 */
object DrawableResIds {
    // p05j: the barcode check
    val match = R.drawable.p05j_barcode_match
    val missMatch = R.drawable.p05j_barcode_miss_match

    @JvmField
    val notificationIcon = R.drawable.notification_icon

    // p11e: placeholder while a survey image loads
    @JvmField
    val loading = R.drawable.p11e_loading

    // p06e: commodity choose list rows
    val thumbnailPlaceholder = R.drawable.p06e_thumbnail_placeholder
    val ratingStarFull = R.drawable.p06e_rating_star_full
    val ratingStarHalf = R.drawable.p06e_rating_star_half
    val ratingStarEmpty = R.drawable.p06e_rating_star_empty
    val selectableForeground = R.drawable.p06e_selectable_foreground

    // p04h: the SMS authentication's code box
    val codeBoxBackground = R.drawable.p04h_code_box
    val codeBoxBackgroundError = R.drawable.p04h_code_box_error
    // p10h: the egg popup's image when its custom egg fails to load
    val imageLoadError = R.drawable.p10h_image_load_error
}

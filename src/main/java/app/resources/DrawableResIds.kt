package app.resources

import jp.cyrinix.code.R

/**
 * Drawable resource ids under the names the code uses.
 */
object DrawableResIds {
    // The barcode check
    val match = R.drawable.p05j_barcode_match
    val missMatch = R.drawable.p05j_barcode_miss_match

    @JvmField
    val notificationIcon = R.drawable.notification_icon

    // Placeholder while a survey image loads
    @JvmField
    val loading = R.drawable.p11e_loading

    // Commodity choose list rows
    val thumbnailPlaceholder = R.drawable.p06e_thumbnail_placeholder
    val ratingStarFull = R.drawable.p06e_rating_star_full
    val ratingStarHalf = R.drawable.p06e_rating_star_half
    val ratingStarEmpty = R.drawable.p06e_rating_star_empty
    val selectableForeground = R.drawable.p06e_selectable_foreground

    // The SMS authentication's code box
    val codeBoxBackground = R.drawable.p04h_code_box
    val codeBoxBackgroundError = R.drawable.p04h_code_box_error
    // The egg popup's image when its custom egg fails to load
    val imageLoadError = R.drawable.p10h_image_load_error

    // The bonus egg
    val egg1 = R.drawable.p06j_egg
    val eggOpen1 = R.drawable.p06j_egg_open
    val eggShaking1 = R.drawable.p06j_egg_shaking
    val eggStar1 = R.drawable.p06j_star
    val eggStarAlt1 = R.drawable.p06j_star_alt
    val egg2 = R.drawable.p06j_egg
    val eggOpen2 = R.drawable.p06j_egg_open
    val eggShaking2 = R.drawable.p06j_egg_shaking
    val eggStar2 = R.drawable.p06j_star
    val eggStarAlt2 = R.drawable.p06j_star_alt
    val egg3 = R.drawable.p06j_egg
    val eggOpen3 = R.drawable.p06j_egg_open
    val eggShaking3 = R.drawable.p06j_egg_shaking
    val eggStar3 = R.drawable.p06j_star
    val eggStarAlt3 = R.drawable.p06j_star_alt
    val egg4 = R.drawable.p06j_egg
    val eggOpen4 = R.drawable.p06j_egg_open
    val eggShaking4 = R.drawable.p06j_egg_shaking
    val eggStar4 = R.drawable.p06j_star
    val eggStarAlt4 = R.drawable.p06j_star_alt
    val egg5 = R.drawable.p06j_egg
    val eggOpen5 = R.drawable.p06j_egg_open
    val eggShaking5 = R.drawable.p06j_egg_shaking
    val eggStar5 = R.drawable.p06j_star
    val eggStarAlt5 = R.drawable.p06j_star_alt
    val codeCoinPanelActive = R.drawable.p06j_panel_active
    val tamaruPointPanelActive = R.drawable.p06j_panel_active
    val coinProduce = R.drawable.p06j_coin_produce
}

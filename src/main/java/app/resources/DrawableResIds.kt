package app.resources

import jp.cyrinix.code.R

/**
 * Drawable resource ids under the names the code uses.
 */
object DrawableResIds {
    // The barcode check
    val match = R.drawable.barcode_match
    val missMatch = R.drawable.barcode_miss_match

    @JvmField
    val notificationIcon = R.drawable.notification_icon

    // Placeholder while a survey image loads
    @JvmField
    val loading = R.drawable.loading

    // Commodity choose list rows
    val thumbnailPlaceholder = R.drawable.keyword_history_thumbnail_placeholder
    val ratingStarFull = R.drawable.rating_star_full
    val ratingStarHalf = R.drawable.rating_star_half
    val ratingStarEmpty = R.drawable.rating_star_empty
    val selectableForeground = R.drawable.selectable_foreground

    // The SMS authentication's code box
    val codeBoxBackground = R.drawable.code_box
    val codeBoxBackgroundError = R.drawable.code_box_error
    // The egg popup's image when its custom egg fails to load
    val imageLoadError = R.drawable.image_load_error

    // The bonus egg
    val egg1 = R.drawable.bonus_egg
    val eggOpen1 = R.drawable.egg_open
    val eggShaking1 = R.drawable.egg_shaking
    val eggStar1 = R.drawable.star
    val eggStarAlt1 = R.drawable.star_alt
    val egg2 = R.drawable.bonus_egg
    val eggOpen2 = R.drawable.egg_open
    val eggShaking2 = R.drawable.egg_shaking
    val eggStar2 = R.drawable.star
    val eggStarAlt2 = R.drawable.star_alt
    val egg3 = R.drawable.bonus_egg
    val eggOpen3 = R.drawable.egg_open
    val eggShaking3 = R.drawable.egg_shaking
    val eggStar3 = R.drawable.star
    val eggStarAlt3 = R.drawable.star_alt
    val egg4 = R.drawable.bonus_egg
    val eggOpen4 = R.drawable.egg_open
    val eggShaking4 = R.drawable.egg_shaking
    val eggStar4 = R.drawable.star
    val eggStarAlt4 = R.drawable.star_alt
    val egg5 = R.drawable.bonus_egg
    val eggOpen5 = R.drawable.egg_open
    val eggShaking5 = R.drawable.egg_shaking
    val eggStar5 = R.drawable.star
    val eggStarAlt5 = R.drawable.star_alt
    val codeCoinPanelActive = R.drawable.panel_active
    val tamaruPointPanelActive = R.drawable.panel_active
    val coinProduce = R.drawable.coin_produce
}

package resources

import jp.cyrinix.code.R

/**
 * Drawable ids of the scan-history and commodity screens.
 */
object ImageRes {
    val categoryIcon = R.drawable.p07c_icon
    val ratedIcon = R.drawable.p07c_icon
    val sellingIcon = R.drawable.p07c_icon
    val helpIcon = R.drawable.p07c_icon
    val ic_detail = R.drawable.p07c_icon
}

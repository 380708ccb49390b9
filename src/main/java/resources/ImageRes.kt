package resources

import jp.cyrinix.code.R

/**
 * Drawable ids of the scan-history and commodity screens.
 */
object ImageRes {
    val categoryIcon = R.drawable.icon
    val ratedIcon = R.drawable.icon
    val sellingIcon = R.drawable.icon
    val helpIcon = R.drawable.icon
    val ic_detail = R.drawable.icon
}

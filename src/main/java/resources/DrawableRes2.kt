package resources

import jp.cyrinix.code.R

/** Drawable ids of the shared UI kit's icons. */
object DrawableRes2 {
    val checkIcon = R.drawable.ui_kit_check
    val pointIcon = R.drawable.ui_kit_point
    val helpIcon = R.drawable.ui_kit_help
    val clickable_indicator = R.drawable.p09c_clickable_indicator
    val ic_help = R.drawable.p09c_help
    val arrowIcon = R.drawable.p08e_arrow
    val reorderIcon = R.drawable.p08e_reorder
    val editIcon = R.drawable.p08i_edit
}

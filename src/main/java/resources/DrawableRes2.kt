/*
 * Gives drawable ids shorter names: three ui_kit icons and five app icons.
 */
package resources

import jp.cyrinix.code.R

/** Drawable ids of the shared UI kit's icons. */
object DrawableRes2 {
    val checkIcon = R.drawable.ui_kit_check
    val pointIcon = R.drawable.ui_kit_point
    val helpIcon = R.drawable.ui_kit_help
    /**
     * These two fields keep snake-case names. ic_help holds the help drawable, which is a
     * different drawable from helpIcon's ui_kit_help.
     */
    val clickable_indicator = R.drawable.clickable_indicator
    val ic_help = R.drawable.help
    val arrowIcon = R.drawable.arrow
    val reorderIcon = R.drawable.reorder
    val editIcon = R.drawable.edit
}

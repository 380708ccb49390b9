package app.resources

import jp.cyrinix.code.R

/**
 * Colour resource ids under the names the code uses.
 */
object ColorIds {
    // The barcode check
    val match = R.color.p05j_barcode_match
    val missMatch = R.color.p05j_barcode_miss_match

    @JvmField
    val notificationColor = R.color.notification_color

    // Household book lists
    val listItemBackground = R.color.p08c_list_item_background
    val textPrimary = R.color.p08c_text_primary
    val divider = R.color.p08c_divider
    val incomeCategoryIconBackground = R.color.p08c_income_category_icon_background

    // The survey free answer's placeholder and text colours
    @JvmField
    val c42526E = R.color.p11e_42526e

    @JvmField
    val c00BCD4 = R.color.p11e_00bcd4

    // Commodity choose list rows
    val selectedBackground = R.color.p06e_selected_background
    val defaultBackground = R.color.p06e_default_background
    val questTargetBackground = R.color.p06e_quest_target_background
    val luckyEggTargetBackground = R.color.p06e_lucky_egg_target_background
}

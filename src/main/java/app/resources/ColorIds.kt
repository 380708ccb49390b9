package app.resources

import jp.cyrinix.code.R

/**
 * Colour resource ids under the names the code uses.
 */
object ColorIds {
    // The barcode check
    val match = R.color.barcode_match
    val missMatch = R.color.barcode_miss_match

    @JvmField
    val notificationColor = R.color.notification_color

    // Household book lists
    val listItemBackground = R.color.list_item_background
    val textPrimary = R.color.subscription_text_primary
    val divider = R.color.subscription_divider
    val incomeCategoryIconBackground = R.color.income_category_icon_background

    // The survey free answer's placeholder and text colours
    @JvmField
    val c42526E = R.color.enquete_42526e

    @JvmField
    val c00BCD4 = R.color.enquete_00bcd4

    // Commodity choose list rows
    val selectedBackground = R.color.selected_background
    val defaultBackground = R.color.default_background
    val questTargetBackground = R.color.quest_target_background
    val luckyEggTargetBackground = R.color.lucky_egg_target_background
}

package app.resources

import jp.cyrinix.code.R

/**
 * Layout resources under the names the code uses.
 */
object LayoutIds {
    @JvmField
    val activity_image_pager = R.layout.activity_image_pager

    @JvmField
    val fragmentImage = R.layout.fragment_image

    @JvmField
    val activityPrePurchaseEdit = R.layout.activity_pre_purchase_edit

    @JvmField
    val dialogDayPicker = R.layout.dialog_day_picker

    // A survey question's row
    @JvmField
    val listItemEnquete = R.layout.list_item_enquete

    @JvmField
    val commodityListItem = R.layout.commodity_list_item

    @JvmField
    val userRegisterCommodityItem = R.layout.item_user_register_commodity

    // The full-screen animated popup
    @JvmField
    val animatedPopup = R.layout.animated_popup
}

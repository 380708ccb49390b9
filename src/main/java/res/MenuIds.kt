package res

import jp.cyrinix.code.R

/**
 * Menus under the names the item edit uses.
 */
object MenuIds {
    @JvmField
    val purchase_item_menu = R.menu.purchase_item_menu

    // The pre-purchase scan's menu
    @JvmField
    val notNow = R.id.not_now
}

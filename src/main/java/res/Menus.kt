package res

import jp.cyrinix.code.R

/**
 * Menus under the names the pre-purchase scan uses.
 */
object Menus {
    val pelriRen = R.menu.pelri_ren

    val purchase_register = R.menu.purchase_register
}

package res

import jp.cyrinix.code.R

/**
 * Menus under the names the pre-purchase scan uses.
 */
object Menus {
    val pelriRen = R.menu.p06l_pelri_ren

    val purchase_register = R.menu.p06s_purchase_register
}

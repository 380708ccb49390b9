package res

import jp.cyrinix.code.R

/**
 * p06l: menus under the names the pre-purchase scan uses.
 */
object Menus {
    val pelriRen = R.menu.p06l_pelri_ren

    // p06s
    val purchase_register = R.menu.p06s_purchase_register
}

package app.res

import jp.cyrinix.code.R

/**
 * Screen transition animations under the names the item edit uses.
 */
object BoolIds {
    @JvmField
    val open_enter = R.anim.open_enter

    @JvmField
    val open_exit = R.anim.open_exit

    @JvmField
    val close_enter = R.anim.close_enter

    @JvmField
    val close_exit = R.anim.close_exit
}

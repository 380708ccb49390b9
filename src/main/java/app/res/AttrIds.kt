package app.res

import jp.cyrinix.code.R

/**
 * Animation resources under the names the popups use.
 */
object AttrIds {
    @JvmField
    val group_item_appear = R.anim.p01h_group_item_appear

    @JvmField
    val bonus_image_appear = R.anim.p01h_bonus_image_appear
}

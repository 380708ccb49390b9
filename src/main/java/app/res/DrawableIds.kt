package app.res

import jp.cyrinix.code.R

/**
 * Drawables under the names the purchase-item list uses, and the egg message's animators.
 */
object DrawableIds {
    val product_image_placeholder = R.drawable.p06c_product_image_placeholder
    val tamago_message_background_fade_in = R.animator.p11i_tamago_message_background_fade_in
    val tamago_message_show = R.animator.p11i_tamago_message_show
}

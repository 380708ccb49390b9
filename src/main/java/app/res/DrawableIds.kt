package app.res

import jp.cyrinix.code.R

/**
 * Drawables under the names the purchase-item list uses, and the egg message's animators.
 */
object DrawableIds {
    val product_image_placeholder = R.drawable.product_image_placeholder
    val tamago_message_background_fade_in = R.animator.tamago_message_background_fade_in
    val tamago_message_show = R.animator.tamago_message_show

    // The spending summary's animators
    @JvmField
    val dividerAnimator = R.animator.summary_divider_fade_in

    @JvmField
    val contentAnimator = R.animator.summary_content_show
}

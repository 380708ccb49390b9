package animation

import jp.cyrinix.code.R

/**
 * Slide animations of moving forward to a screen (in from the right) and back (in from the left).
 */
object ExchangeEffect {
    val enterForward = R.anim.exchange_slide_in_from_right
    val exitForward = R.anim.exchange_slide_out_to_left
    val enterBackward = R.anim.exchange_slide_in_from_left
    val exitBackward = R.anim.exchange_slide_out_to_right
}

package res

import jp.cyrinix.code.R

/**
 * The calculator's slide on the purchase registration screen.
 */
object FragmentAnims {
    val calculator_enter = R.anim.move_in_bottom
    val calculator_stay = R.anim.stay
    val calculator_exit = R.anim.slide_out
}

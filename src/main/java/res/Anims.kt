package res

import jp.cyrinix.code.R

/**
 * Transitions of the search screens: opening the keyword input, and closing it with or without a
 * keyword.
 */
object Anims {
    val enter = R.anim.slide_in_up
    val exit = R.anim.stay
    val keywordEnter = R.anim.close_enter
    val keywordExit = R.anim.close_exit

    val slide_in = R.anim.slide_in
    val stay = R.anim.stay
}

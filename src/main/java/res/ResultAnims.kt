package res

import jp.cyrinix.code.R

/**
 * Transitions of the search result screen, opened from the keyword input and returning to it.
 */
object ResultAnims {
    val openEnter = R.anim.open_enter
    val openExit = R.anim.open_exit
    val closeEnter = R.anim.close_enter
    val closeExit = R.anim.close_exit
}

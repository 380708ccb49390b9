package res

import jp.cyrinix.code.R

/** Transitions of a screen opened as a page, and of its closing. */
object PageTransition {
    val openEnter = R.anim.open_enter
    val openExit = R.anim.open_exit
    val closeEnter = R.anim.close_enter
    val closeExit = R.anim.close_exit
}

/** Transitions of a screen closing back to the commodity screen that opened it from below. */
object FinishTransition {
    val enter = R.anim.stay
    val exit = R.anim.vertical_out
}

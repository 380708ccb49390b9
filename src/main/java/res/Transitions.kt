package res

import jp.cyrinix.code.R

/** The search result's screen transitions. */
object Transitions {
    val openEnter = R.anim.open_enter
    val openExit = R.anim.open_exit
    val closeEnter = R.anim.close_enter
    val closeExit = R.anim.close_exit
}

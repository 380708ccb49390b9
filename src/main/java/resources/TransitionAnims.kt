package resources

import jp.cyrinix.code.R

/** The transition into the next tutorial screen. */
object TransitionAnims {
    val enter = R.anim.open_enter
    val exit = R.anim.open_exit
}

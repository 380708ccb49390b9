package resources

import jp.cyrinix.code.R

/** p06n: the transition into the next tutorial screen. */
object TransitionAnims {
    val enter = R.anim.open_enter
    val exit = R.anim.open_exit
}

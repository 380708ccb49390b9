package app.resources

import jp.cyrinix.code.R

/** Animations of the egg popup. */
object AnimationResIds {
    val popIn = R.anim.p10h_pop_in
}

package app.resources

import jp.cyrinix.code.R

/** Animations of the egg popup. */
object AnimationResIds {
    val popIn = R.anim.p10h_pop_in

    // The bonus egg
    val idle = R.anim.p06j_idle
    val eggShaking = R.anim.p06j_shaking
    val eggOpen = R.anim.p06j_fade_in
    val star = R.anim.p06j_fade_out
    val starAlt = R.anim.p06j_fade_out
    val piece = R.anim.p06j_rise
    val pop = R.anim.p10h_pop_in
    val pointText = R.anim.p06j_rise
    val lightRotation = R.anim.p06j_light_rotation
}

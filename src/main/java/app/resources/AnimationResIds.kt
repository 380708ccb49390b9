/*
 * Names the egg popup's animations; none has @JvmField, so Java reads them through
 * AnimationResIds.INSTANCE getters.
 */
package app.resources

import jp.cyrinix.code.R

/** Animations of the egg popup. */
object AnimationResIds {
    val popIn = R.anim.pop_in

    // The bonus egg
    val idle = R.anim.idle
    val eggShaking = R.anim.shaking
    val eggOpen = R.anim.fade_in
    /**
     * star and starAlt are both fade_out, and piece and pointText are both rise.
     */
    val star = R.anim.fade_out
    val starAlt = R.anim.fade_out
    val piece = R.anim.rise
    val pop = R.anim.pop_in
    val pointText = R.anim.rise
    val lightRotation = R.anim.light_rotation
}

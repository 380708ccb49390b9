/*
 * Maps purchase-screen transition names to anim resources: slide pairs for opening and closing,
 * plus AppCompat fades.
 */
package res

import jp.cyrinix.code.R

/**
 * Screen transition animations the purchase screens play.
 */
object AnimationRes {
    val openEnter = R.anim.browser_slide_in_right
    val openExit = R.anim.browser_slide_out_left
    val closeEnter = R.anim.browser_slide_in_left
    val closeExit = R.anim.browser_slide_out_right
    /**
     * Same resources as openEnter and openExit, so editing either anim file changes both pairs.
     */
    val transitionEnter = R.anim.browser_slide_in_right
    val transitionExit = R.anim.browser_slide_out_left
    val enter = R.anim.abc_fade_in
    val exit = R.anim.abc_fade_out
}

package animation

import jp.cyrinix.code.R

/**
 * Screen transitions: opening slides in from the right, closing slides back out to the right.
 */
object ActivityAnimationRes {
    val openEnter = R.anim.browser_slide_in_right
    val openExit = R.anim.browser_slide_out_left
    val closeEnter = R.anim.browser_slide_in_left
    val closeExit = R.anim.browser_slide_out_right
    val finishEnterAnim = R.anim.browser_slide_in_left
    val finishExitAnim = R.anim.browser_slide_out_right
    val enter = R.anim.browser_slide_in_left
    val exit = R.anim.browser_slide_out_right
}

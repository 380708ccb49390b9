package style

import jp.cyrinix.code.R

/** Transition animations of the review image screen. */
object ColorPalette {
    val closeEnterAnim = R.anim.close_enter
    val closeExitAnim = R.anim.close_exit
}

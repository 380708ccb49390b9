package res

import jp.cyrinix.code.R

/**
 * The transition into the search input.
 */
object SearchAnimationRes {
    val enter = R.anim.abc_slide_in_bottom
    val exit = R.anim.abc_fade_out
}

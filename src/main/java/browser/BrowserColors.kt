package browser

import jp.cyrinix.code.R

/**
 * Animation resource ids the in-app browser tab opens and closes with.
 */
object BrowserColors {
    val primaryEnter = R.anim.browser_slide_in_right
    val primaryExit = R.anim.browser_slide_out_left
    val secondaryEnter = R.anim.browser_slide_in_left
    val secondaryExit = R.anim.browser_slide_out_right
}

package app.anim

import jp.cyrinix.code.R

/**
 * Activity transition animations.
 */
object AnimIds {
    val openEnter = R.anim.open_enter
    val openExit = R.anim.open_exit
    val enter = R.anim.close_enter
    val exit = R.anim.close_exit
}

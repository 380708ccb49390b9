package app.ui.anim

import jp.cyrinix.code.R

/** The egg badge's enter and exit animators. */
object EggAnimatorIds {
    val enter = R.animator.egg_enter
    val exit = R.animator.egg_exit
}

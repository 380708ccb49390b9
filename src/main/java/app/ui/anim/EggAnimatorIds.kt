package app.ui.anim

import jp.cyrinix.code.R

/** The egg badge's enter and exit animators. */
object EggAnimatorIds {
    val enter = R.animator.p08e_egg_enter
    val exit = R.animator.p08e_egg_exit
}

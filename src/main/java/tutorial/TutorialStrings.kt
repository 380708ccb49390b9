package tutorial

import jp.cyrinix.code.R

/**
 * The welcome screen's button label: "start" on the last page, "next" before it.
 */
object TutorialStrings {
    val labelWhenTrue = R.string.welcome_start
    val labelWhenFalse = R.string.welcome_next
}

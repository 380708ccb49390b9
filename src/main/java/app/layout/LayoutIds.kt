package app.layout

import jp.cyrinix.code.R

/** Layouts of the list rows under app. */
object LayoutIds {
    val tutorialItem = R.layout.tutorial_item
}

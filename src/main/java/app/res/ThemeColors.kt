package app.res

import jp.cyrinix.code.R

/** Colours of the profile editor's form rows: a row whose saved profile has a value, or not. */
object ThemeColors {
    val statusBarExpanded = R.color.status_bar_expanded
    val statusBarCollapsed = R.color.status_bar_collapsed
    val mainFrameExpanded = R.color.main_frame_expanded
    val mainFrameCollapsed = R.color.main_frame_collapsed
}

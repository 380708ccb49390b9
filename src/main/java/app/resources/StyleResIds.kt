package app.resources

import jp.cyrinix.code.R

/** Window styles of the app's popups. */
object StyleResIds {
    val popupAnimation = R.style.P10hPopupAnimation
}

package app.res

import jp.cyrinix.code.R

/**
 * Style resources under the names the popups use.
 */
object StyleIds {
    @JvmField
    val PopupAnimation = R.style.P01hPopupAnimation
}

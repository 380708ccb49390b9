/*
 * Action wrapping a single announcement Popup; equality and hashCode derive from it.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.announcement.Popup

data class NewHomePrepareAnnouncementPopupAction(
    val popup: Popup
) : Action()

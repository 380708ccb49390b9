/*
 * Carries a Popup as an Action, with equality taken from the popup.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.announcement.Popup

data class NewHomeShowAnnouncementPopupDialogAction(val popup: Popup) : Action()

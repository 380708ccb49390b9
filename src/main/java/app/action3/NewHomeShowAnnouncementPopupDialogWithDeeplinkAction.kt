/*
 * Carries a Popup as an Action that compares by value.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.announcement.Popup

data class NewHomeShowAnnouncementPopupDialogWithDeeplinkAction(val popup: Popup) : Action()

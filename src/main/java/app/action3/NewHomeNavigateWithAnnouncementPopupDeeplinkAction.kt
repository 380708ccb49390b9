/*
 * Action carrying a deep-link URL as a raw String, with no parsing here.
 */
package app.action3

import app.action.Action

data class NewHomeNavigateWithAnnouncementPopupDeeplinkAction(
    val deeplinkUrl: String
) : Action()

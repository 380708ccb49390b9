package actions

import app.action.Action

/** Home asks to show the notification explainer. */
data object NewHomeShowNotificationDescriptionAction : Action()

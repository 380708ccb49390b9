package action

import app.action.Action

/** An SNS login from the registration-complete screen has started. */
object LoginStartAction : Action()

package action

import app.action.Action

/** The notice is to be hidden. */
object NoticeHideAction : Action()

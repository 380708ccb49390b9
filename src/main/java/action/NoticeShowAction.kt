package action

import app.action.Action

/** The notice is to be shown. */
object NoticeShowAction : Action()

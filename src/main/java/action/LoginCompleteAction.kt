package action

import app.action.Action

/** The login after registration succeeded; the registration-complete screen closes with RESULT_OK. */
object LoginCompleteAction : Action()

package app.action

/** The chosen Google account gave no e-mail address or no id. The Google login action creator dispatches these under ErrorInvalidEmailAction and ErrorInvalidUserIdAction. */
object GoogleSignInCancelAction : Action()

typealias ErrorInvalidEmailAction = GoogleSignInCancelAction

typealias ErrorInvalidUserIdAction = GoogleSignInCancelAction

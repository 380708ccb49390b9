package app.action

/** Login succeeded. LoginSucceededAction is the name the mail login action creator dispatches it under. */
object LoginRequestedAction : Action()

typealias LoginSucceededAction = LoginRequestedAction

/** The Apple login action creator dispatches a successful login under this name. */
typealias SystemLoginAction = LoginRequestedAction

/** The Google login action creator dispatches a successful login under this name. */
typealias SuccessLoginAction = LoginRequestedAction

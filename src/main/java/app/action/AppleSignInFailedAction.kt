package app.action

/** The Apple sign-in return did not match the state this app sent. InvalidAccessTokenErrorAction is the name the Apple login action creator dispatches it under. */
object AppleSignInFailedAction : Action()

typealias InvalidAccessTokenErrorAction = AppleSignInFailedAction

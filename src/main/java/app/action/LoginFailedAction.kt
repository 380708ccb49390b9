package app.action

/** Login could not be attempted (reCAPTCHA failed). CaptchaErrorAction is the name the mail login action creator dispatches it under. */
object LoginFailedAction : Action()

typealias CaptchaErrorAction = LoginFailedAction

/** The Apple login action creator dispatches a locked account (HTTP 423) under this name. */
typealias AccountLockedErrorAction = LoginFailedAction

/** The Google login action creator dispatches a locked account under this name. */
typealias ErrorAccountLockedAction = LoginFailedAction

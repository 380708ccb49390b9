package app.login

/**
 * The choose-sign-up screen has no state beyond its one-off LoginEvent effects.
 */
object LoginState

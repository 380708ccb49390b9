package app.action

/** The Google account's server auth code could not be redeemed for a token. ErrorGetTokenAction is the name the Google login action creator dispatches it under. */
object GoogleSignInRetryAction : Action()

typealias ErrorGetTokenAction = GoogleSignInRetryAction

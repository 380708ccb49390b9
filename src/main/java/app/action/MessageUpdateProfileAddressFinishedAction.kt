package app.action

/** Saving the profile's address ended, whatever its outcome. */
object MessageUpdateProfileAddressFinishedAction : Action()

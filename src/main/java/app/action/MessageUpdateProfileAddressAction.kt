package app.action

/** Saving the profile's address starts. */
object MessageUpdateProfileAddressAction : Action()

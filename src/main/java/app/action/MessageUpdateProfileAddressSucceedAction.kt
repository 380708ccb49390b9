package app.action

/** The profile's address was saved. */
object MessageUpdateProfileAddressSucceedAction : Action()

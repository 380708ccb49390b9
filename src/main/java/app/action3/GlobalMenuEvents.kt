package app.action3

import app.action.Action

// Payload-free actions the global menu's action creator dispatches.

/** Global menu: the kazashi entry was tapped */
data object GotoKazashiAction : Action()

/** Global menu: the review entry was tapped */
data object GotoReviewAction : Action()

/** Global menu: registration tapped while the profile is not registered and not loading */
data object RegistrationPendingAction : Action()

/** Global menu: registration tapped with the profile already registered */
data object RegistrationSubmittedAction : Action()

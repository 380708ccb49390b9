package app.action

/** Received by profile.ProfileViewModel: its loading flag goes on. */
object ProfileLoadingStartAction : Action()

/** Received by profile.ProfileViewModel: its loading flag goes off. */
object ProfileLoadingEndAction : Action()

/** Received by profile.ProfileViewModel: its loading flag goes on while a change is processed. */
object ProfileProcessingStartAction : Action()

/** Received by profile.ProfileViewModel: its loading flag goes off after processing. */
object ProfileProcessingEndAction : Action()

/** Received by profile.ProfileViewModel: it publishes a success event. */
object ProfileSuccessAction : Action()

/** Received by profile.ProfileViewModel: it publishes a finish event. */
object ProfileFinishAction : Action()

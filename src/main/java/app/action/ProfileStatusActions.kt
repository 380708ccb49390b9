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

/**
 * Received by profile.ProfileViewModel: it publishes a finish event, on which the message detail
 * shows its point-application button. It is the action the message detail's action creator sends
 * when the message has point logs.
 */
typealias ProfileFinishAction = MessageShowLogsAction

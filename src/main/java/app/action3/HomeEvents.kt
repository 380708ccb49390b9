package app.action3

import app.action.Action

// Payload-free events the home action creators dispatch to the quest, campaign and menu view
// models (each handled by an onEvent overload there).

/** Campaign list tab: new (from a deep link) */
data object RetryEvent : Action()

/** Campaign list tab: pending (from a deep link) */
data object ShakeEvent : Action()

/** Campaign list tab: result (from a deep link) */
data object ResetEvent : Action()

/** Quest list tab: all (from a deep link) */
data object RetryDialogEvent : Action()

/** Quest list tab: for you (from a deep link) */
data object ShakeDialogEvent : Action()

/** Smash (egg) screen shown */
data object ShowSmashEvent : Action()

/** Smash (egg) screen hidden */
data object HideSmashEvent : Action()

/** Smash (egg) screen closed */
data object CloseEvent : Action()

/** Home dialog result: cancelled */
data object CancelDialogEvent : Action()

/** Home dialog result: dismissed */
data object DismissEvent : Action()

/** Home dialog result: anything else */
data object CancelEvent : Action()

/** Reward banner shown while the reward is fetched */
data object ShowBannerEvent : Action()

/** Reward banner confirmed */
data object ConfirmBannerEvent : Action()

/** Reward banner hidden */
data object HideBannerEvent : Action()

/** Like prompt dismissed */
data object LikeDismissed : Action()

/** Screen action done or not needed */
data object ScreenActionEvent : Action()

/** Global menu toggled */
data object ToggleEvent : Action()

/** Setting disabled again */
data object DisableEvent : Action()

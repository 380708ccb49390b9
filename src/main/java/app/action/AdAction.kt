package app.action

/** An ad event that the ad view models receive and ignore. */
class AdAction : Action()

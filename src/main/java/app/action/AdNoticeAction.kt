package app.action

/** An ad event that the ad view models receive and ignore. */
class AdNoticeAction : Action()

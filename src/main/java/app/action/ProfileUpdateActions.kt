package app.action

/** The profile wizard's update start, end and completion, under the names its action creator uses. */
typealias ProfileUpdateStartAction = action.NoticeShowAction
typealias ProfileUpdateEndAction = action.NoticeHideAction
typealias ProfileUpdateCompleteAction = action.NoticeTriggerAction

package app.action

/** The zip-code action creator dispatches the lookup start under this name. */
typealias ZipCodeFindStartAction = action.ZipCodeFindStartAction

package app.action

/** The zip-code action creator dispatches the lookup end under this name. */
typealias ZipCodeFindEndAction = action.ZipCodeFindEndAction

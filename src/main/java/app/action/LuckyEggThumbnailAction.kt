package app.action

/** The lucky egg's result has the thumbnail to show. */
data class LuckyEggThumbnailAction(val thumbnailUrl: String) : Action()

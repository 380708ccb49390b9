package app.video.model

/** A video a player plays or cues: its id and where to start, in seconds. */
data class VideoItem(val id: String, val startSeconds: Float = 0f)

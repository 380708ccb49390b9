package app.video.model

/** p10j: a video a player plays or cues: its id and where to start, in seconds. */
data class VideoItem(val id: String, val startSeconds: Float = 0f)

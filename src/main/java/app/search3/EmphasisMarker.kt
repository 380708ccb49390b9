package app.search3

/** An emphasized span of a parsed text: start inclusive, end exclusive. */
data class EmphasisMarker(
    val start: Int,
    val end: Int
)

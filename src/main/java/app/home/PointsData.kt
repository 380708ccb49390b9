package app.home

/**
 * The three counts the point bar shows, in the order the use case combines them.
 */
data class PointsData(
    val favCount: Int,
    val historyCount: Int,
    val cartCount: Int,
)

package app.evsabex.presenter

/** The balances home's point bar shows; 0 until the counts are stored. */
data class PointBarState(
    val tamaruPoint: Int = 0,
    val codeCoin: Int = 0,
    val unapprovedTamaruPoint: Int = 0,
)

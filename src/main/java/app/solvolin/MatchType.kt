package app.solvolin

/**
 * Whether a search match is a whole purchase or one of its items.
 */
enum class MatchType {
    PURCHASE,
    ITEM
}

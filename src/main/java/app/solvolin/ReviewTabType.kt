package app.solvolin

/**
 * Which icon the past purchase list's toolbar shows.
 */
enum class ReviewTabType {
    NONE,
    LIKE,
    REVIEW_END
}

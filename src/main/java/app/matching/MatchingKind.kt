package app.matching

/** How a purchase item was matched to a receipt detail; UNSET until a match is made. */
enum class MatchingKind {
    UNSET,
}

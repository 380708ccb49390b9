package liketab

/** The tabs of the like list: likes the user got and likes the user sent. */
enum class LikeListTab(val index: Int) {
    YOU_GOT(0),
    YOU_SENT(1)
}

package app.reviewlist

// 次の Review の Cursor
data class ReviewListLoadUseCaseResult(
    val nextCursor: String?
)

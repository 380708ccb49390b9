package app.beacon

/** Category of a content log; value is stored as its log_category. */
enum class ContentLogType(val value: Int) {
    PUSH(1),
}

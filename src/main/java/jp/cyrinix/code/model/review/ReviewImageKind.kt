package jp.cyrinix.code.model.review

/** What a review image shows: the package or the commodity in use. */
enum class ReviewImageKind {
    PACKAGE,
    USE
}

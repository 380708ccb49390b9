package app.commodityinfo

/**
 * Size of the review hearts.
 */
enum class LocalFamilySize {
    LARGE,
    SMALL,
}

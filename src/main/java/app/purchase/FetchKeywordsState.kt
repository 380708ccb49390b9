package app.purchase

/**
 * Where loading the recommended search keywords of the pre-purchase scan stands.
 */
enum class FetchKeywordsState {
    STABLE,
    LOADING,
    NETWORK_ERROR,
    MAINTENANCE,
    OTHER_ERROR,
}

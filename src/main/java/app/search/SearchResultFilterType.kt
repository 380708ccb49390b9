package app.search

/** Which native ads the search result list shows. */
enum class SearchResultFilterType {
    AD_MANAGER,
    OTHER
}

package viewmodel

sealed class SearchInputEffect {
    /** Opens the search result of the keyword. */
    data class OpenResult(val keyword: String) : SearchInputEffect()
}

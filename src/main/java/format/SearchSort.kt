package format

/**
 * The GraphQL enum SearchSort: rawValue is the value sent and read on the wire, and a value this build
 * does not know reads as UNKNOWN__.
 */
enum class SearchSort(val rawValue: String) {
    PURCHASE("PURCHASE"),
    REVIEW("REVIEW"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): SearchSort =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

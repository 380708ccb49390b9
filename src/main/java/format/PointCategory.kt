package format

/**
 * The GraphQL enum PointCategory: rawValue is the value sent and read on the wire, and a value this build
 * does not know reads as UNKNOWN__.
 */
enum class PointCategory(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PointCategory =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

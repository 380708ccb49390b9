package format

/**
 * The GraphQL enum PointLogFilter: rawValue is the value sent and read on the wire, and a value this build
 * does not know reads as UNKNOWN__.
 */
enum class PointLogFilter(val rawValue: String) {
    CODE_POINT("CODE_POINT"),
    CODE_MONEY("CODE_MONEY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PointLogFilter =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

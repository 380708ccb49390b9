package format

/**
 * The GraphQL enum PointLogSort: rawValue is the value sent and read on the wire, and a value this build
 * does not know reads as UNKNOWN__.
 */
enum class PointLogSort(val rawValue: String) {
    User_PointExchange_Amazon("User_PointExchange_Amazon"),
    User_PointExchange_DPoint("User_PointExchange_DPoint"),
    User_PointExchange_Pex("User_PointExchange_Pex"),
    User_PointExchange_TeldeDor("User_PointExchange_TeldeDor"),
    User_PointExchange_Waon("User_PointExchange_Waon"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PointLogSort =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

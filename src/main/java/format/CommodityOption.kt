package format

/**
 * The GraphQL enum CommodityOption: rawValue is the value sent and read on the wire, and a value this build
 * does not know reads as UNKNOWN__.
 */
enum class CommodityOption(val rawValue: String) {
    norroVik("norroVik"),
    codeCoin("codeCoin"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): CommodityOption =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

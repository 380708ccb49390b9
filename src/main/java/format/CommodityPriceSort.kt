package format

/**
 * The GraphQL enum CommodityPriceSort: rawValue is the value sent and read on the wire, and a value this build
 * does not know reads as UNKNOWN__.
 */
enum class CommodityPriceSort(val rawValue: String) {
    RECENT("RECENT"),
    PRICE("PRICE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): CommodityPriceSort =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

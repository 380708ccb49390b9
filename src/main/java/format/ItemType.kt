package format

/**
 * The GraphQL enum ItemType: rawValue is the value sent and read on the wire, and a value this build
 * does not know reads as UNKNOWN__.
 */
enum class ItemType(val rawValue: String) {
    rewarded("rewarded"),
    interstitial("interstitial"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ItemType =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

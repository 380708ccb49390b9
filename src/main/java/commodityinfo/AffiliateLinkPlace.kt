package commodityinfo

/** Where on the commodity detail an affiliate link is shown. */
enum class AffiliateLinkPlace {
    COMMODITY_PRICE,
    BOTTOM
}

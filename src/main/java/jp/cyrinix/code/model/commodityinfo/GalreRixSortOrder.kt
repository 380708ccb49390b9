package jp.cyrinix.code.model.commodityinfo

/** Order of a commodity's price list: newest first or lowest price first. */
enum class GalreRixSortOrder {
    NEW_ARRIVAL,
    LOWER_PRICE
}

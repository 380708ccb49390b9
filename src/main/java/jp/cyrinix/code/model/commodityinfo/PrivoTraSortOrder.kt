package jp.cyrinix.code.model.commodityinfo

/** Order of a commodity's shop price list: newest first or lowest price first. */
enum class PrivoTraSortOrder {
    NEW_ARRIVAL,
    LOWER_PRICE
}

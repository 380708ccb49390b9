/*
 * Pairs a numeric id with a keyword string; equality compares both fields.
 */
package jp.cyrinix.code.model.commoditysearch

data class CommoditySearchHistory(
    val id: Long,
    val keyword: String
)

package app.solvolin

import jp.cyrinix.code.model.pridemex.PrideMex
import jp.cyrinix.code.model.pridemex.PrideMexItem

/**
 * Tells whether a past purchase, or one of its items, matches the search keyword.
 */
interface PurchaseMatcher {
    fun matchesPurchase(prideMex: PrideMex, keyword: String): Boolean

    fun matchesItem(prideMexItem: PrideMexItem, keyword: String): Boolean
}

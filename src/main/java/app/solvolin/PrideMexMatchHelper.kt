/*
 * Decides whether a purchase or one of its items contains a search keyword, comparing both sides
 * after TextNormalizer.normalizeForSearch. An empty keyword never matches.
 */
package app.solvolin

import app.search2.TextNormalizer
import jp.cyrinix.code.model.pridemex.PrideMex
import jp.cyrinix.code.model.pridemex.PrideMexItem

class PrideMexMatchHelper : PurchaseMatcher {

    override fun matchesPurchase(prideMex: PrideMex, keyword: String): Boolean {
        if (keyword.isEmpty()) return false
        // The keyword is normalized once per call, and each field in containsKeyword, so both
        // sides go through the same normalizeForSearch before comparing.
        val normalizedKeyword = TextNormalizer.normalizeForSearch(keyword)
        val shopName = prideMex.shopName
        // The shop name takes precedence. The channel name is checked only when the shop name is
        // null, not in addition to it.
        return if (shopName != null) {
            containsKeyword(shopName, normalizedKeyword)
        } else {
            containsKeyword(prideMex.shopChannel.name, normalizedKeyword)
        }
    }

    override fun matchesItem(prideMexItem: PrideMexItem, keyword: String): Boolean {
        if (keyword.isEmpty()) return false
        val normalizedKeyword = TextNormalizer.normalizeForSearch(keyword)
        // Matches when the maker name, the commodity name or myReviewComment contains the keyword.
        // A null comment counts as no match, and evaluation stops at the first hit.
        return containsKeyword(prideMexItem.commodityMakerName, normalizedKeyword)
            || containsKeyword(prideMexItem.commodityName, normalizedKeyword)
            || prideMexItem.myReviewComment?.let {
            containsKeyword(it, normalizedKeyword)
        } ?: false
    }

    private fun containsKeyword(text: String, normalizedKeyword: String): Boolean {
        val normalizedText = TextNormalizer.normalizeForSearch(text)
        // Substring test on normalized text. The text is normalized on every call, once per field
        // checked.
        return normalizedText.indexOf(normalizedKeyword) >= 0
    }
}

/*
 * Builds affiliate search links for one search word on three shopping sites, always in the order
 * Yahoo Shopping, Rakuten, Amazon. Each URL builder percent-encodes the word through urlEncode.
 * The Rakuten and Yahoo builders also place the whole search page URL, encoded again, as a
 * parameter of a referral URL.
 */
package app.matching

import java.net.URLEncoder
import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.AffiliateType

class AffiliateLinkProviderImpl : AffiliateLinkSource {
    override fun fetchAffiliateLinks(
        word: String
    ): List<AffiliateLink> = listOf(
            AffiliateLink(
                type = AffiliateType.YAHOO_SHOPPING,
                url = yahooShoppingSearchUrl(word)
            ),
            AffiliateLink(
                type = AffiliateType.RAKUTEN,
                url = rakutenSearchUrl(word)
            ),
            AffiliateLink(
                type = AffiliateType.AMAZON,
                url = amazonSearchUrl(word)
            )
        )

    // Spaces are encoded as %20 instead of +
    private fun urlEncode(word: String): String = URLEncoder.encode(word, "UTF-8").replace("+", "%20")

    /**
     * Here the word is encoded only once, as the k query parameter, next to a fixed encoded marker
     * and the tag parameter.
     */
    private fun amazonSearchUrl(word: String): String = "https://www.amazon.co.jp/s?k=${urlEncode(word)}&__mk_ja_JP=${urlEncode("カタカナ")}&tag=YOUR_AMAZON_ASSOCIATE_TAG"

    /**
     * The double encoding turns a space in the word into %20 inside the search URL and then into
     * %2520 in the outer link.
     */
    private fun rakutenSearchUrl(word: String): String = "https://hb.afl.rakuten.co.jp/hgc/YOUR_RAKUTEN_AFFILIATE_ID/YOUR_RAKUTEN_LINK_ID?pc=${
        urlEncode(
            "https://search.rakuten.co.jp/search/mall/${urlEncode(word)}/"
        )
    }"

    private fun yahooShoppingSearchUrl(word: String): String = "https://ck.jp.ap.valuecommerce.com/servlet/referral?sid=YOUR_VC_SID&pid=YOUR_VC_PID&vc_url=${
        urlEncode(
            "http://search.shopping.yahoo.co.jp/search?p=${urlEncode(word)}"
        )
    }"
}

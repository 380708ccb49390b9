/*
 * Turns a link into a DeepLink target. One fixed scheme always goes to the TeldeDor builder. Any
 * other scheme, including none, is dispatched on the type query parameter, where each known value
 * maps either to a singleton or to a builder that receives the whole Uri. An unknown or absent
 * type gives null.
 */
package app.mapper

import android.net.Uri
import jp.cyrinix.code.model.DeepLink

internal object DeepLinkParser {
    /**
     * Entry point for string input: it only parses the string and delegates to parseDeepLink.
     */
    fun parseDeepLinkString(uriString: String): DeepLink? {
        val uri: Uri = Uri.parse(uriString)
        return parseDeepLink(uri)
    }

    fun parseDeepLink(uri: Uri): DeepLink? {
        // For example, a link with any other scheme and type=point_history gives PointHistory, and
        // the same link without a type gives null. Gacha's builder is the only one called without
        // the Uri.
        return when (uri.scheme) {
            "code-dot-money" -> DeepLink.TeldeDor.build(uri)
            else -> when (uri.getQueryParameter("type")) {
                "quest_recommend_chain_list" -> DeepLink.QuestRecommendChainList
                "point_history" -> DeepLink.PointHistory
                "purchase_list" -> DeepLink.PurchaseList
                "message_list" -> DeepLink.MessageList.build(uri)
                "handle_point" -> DeepLink.HandlePoint
                "withdraw" -> DeepLink.Withdraw
                "quest_detail" -> DeepLink.QuestDetail.build(uri)
                "gacha" -> DeepLink.Gacha.build()
                "shard" -> DeepLink.Shard
                "browser" -> DeepLink.Browser.build(uri)
                "offer_wall" -> DeepLink.OfferWall
                "external_service" -> DeepLink.ExternalService
                "announcement_detail" -> DeepLink.AnnouncementDetail.build(uri)
                "message_detail" -> DeepLink.MessageDetail.build(uri)
                "quest_list" -> DeepLink.QuestList.build(uri)
                "review_detail" -> DeepLink.CommodityInfo.build(uri)
                "coin_history" -> DeepLink.CoinHistory
                "campaign_list" -> DeepLink.CampaignList.build(uri)
                "user_profile" -> DeepLink.UserProfile
                "aquos_tv_connect" -> DeepLink.ElriMex.build(uri)
                "commodity_search" -> DeepLink.CommoditySearch.build(uri)
                "handle_coin" -> DeepLink.RennoRa
                "inquiry" -> DeepLink.Inquiry.build(uri)
                "campaign_detail" -> DeepLink.CampaignDetail.build(uri)
                "household_account_book_setting" -> DeepLink.HouseholdAccountBookSetting
                else -> null
            }
        }
    }
}

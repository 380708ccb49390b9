/*
 * Maps string ids for the commodity, price-list and past-purchase screens. Most field names are
 * camel case, but the past_purchase and town_price_list entries keep their resource names.
 */
package resources

import jp.cyrinix.code.R

/**
 * String resource ids of the commodity, price-list and past-purchase screens.
 */
object StringRes2 {
    val categoryIconDescription = R.string.category_icon_description
    val editIconDescription = R.string.edit_icon_description
    val helpContentDescription = R.string.help_content_description
    val noCommodityPriceMessage = R.string.no_commodity_price_message
    val noRankText = R.string.no_rank_text
    val noRatingText = R.string.no_rating_text
    val obvaLioHeaderTitle = R.string.obva_lio_header_title
    /**
     * The two empty texts go with the all filter and the unreviewed filter; list_end is a separate
     * text.
     */
    val past_purchase_empty_all = R.string.past_purchase_empty_all
    val past_purchase_empty_unreviewed = R.string.past_purchase_empty_unreviewed
    val past_purchase_list_end = R.string.past_purchase_list_end
    val purchasedImageDescription = R.string.purchased_image_description
    val rankFormat = R.string.rank_format
    val ratedLabel = R.string.rated_label
    val receiptImageDescription = R.string.receipt_image_description
    val reviewCountFormat = R.string.review_count_format
    val screenTitle = R.string.past_purchase_screen_title
    val sellingLabel = R.string.selling_label
    /**
     * share is a generic label with no screen prefix in its resource name.
     */
    val share = R.string.share
    /**
     * Title of the town price list.
     */
    val town_price_list_title = R.string.town_price_list_title
}

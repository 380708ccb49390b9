/*
 * Groups commodity-info drawable and string ids into nested objects, reached as Res.ImageRes and
 * Res.StringRes.
 */
package app.errors

import jp.cyrinix.code.R

/**
 * Resource ids of the commodity-info items.
 */
object Res {
    /**
     * A separate object from the package's top-level ImageRes, which holds the shop price list's
     * image.
     */
    object ImageRes {
        val heartFull = R.drawable.commodity_info_heart_full
        val heartHalf = R.drawable.commodity_info_heart_half
        val heartEmpty = R.drawable.commodity_info_heart_empty
    }

    object StringRes {
        /**
         * The ranking and shop-price tab labels.
         */
        val rankingTabByPurchase = R.string.ranking_tab_by_purchase
        val rankingTabByReview = R.string.ranking_tab_by_review
        val shopPriceTabByLowPrice = R.string.shop_price_tab_by_low_price
        val shopPriceTabByNewArrival = R.string.shop_price_tab_by_new_arrival
    }
}

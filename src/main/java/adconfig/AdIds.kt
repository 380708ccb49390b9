package adconfig

import jp.cyrinix.code.R

/**
 * Ad unit ids of the full-screen ads.
 */
object AdIds {
    val commodityFullScreenAdUnitId = R.string.p10h_commodity_full_screen_ad_unit_id
}

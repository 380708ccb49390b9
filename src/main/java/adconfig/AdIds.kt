package adconfig

import jp.cyrinix.code.R

/**
 * Ad unit ids of the full-screen ads.
 */
object AdIds {
    val commodityFullScreenAdUnitId = R.string.commodity_full_screen_ad_unit_id
}

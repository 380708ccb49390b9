/*
 * Collects My Page's drawable ids as int properties; callers resolve each through Resources or an
 * image-loading call.
 */
package app

import jp.cyrinix.code.R

/**
 * Drawable resource ids My Page paints.
 */
object Drawables {
    val mypageBanner = R.drawable.mypage_banner
    val assetIcon1 = R.drawable.mypage_asset_icon_1
    val assetIcon2 = R.drawable.mypage_asset_icon_2
    val infoIcon = R.drawable.mypage_info_icon
    val arrowForward = R.drawable.mypage_arrow_forward
    val shardImage = R.drawable.mypage_shard_image
}

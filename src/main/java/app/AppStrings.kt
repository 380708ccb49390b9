/*
 * Gathers R.string ids under short names so screen code can refer to them without the raw resource
 * names. Each property holds an int id, not text, so callers still resolve it against a Context or
 * Resources.
 */
package app

import jp.cyrinix.code.R

/**
 * String resource ids of My Page's texts.
 */
object AppStrings {
    val myPageTitle = R.string.mypage_title
    val assetTitle = R.string.mypage_asset_title
    val coinTitle = R.string.mypage_coin_title
    val handleAssetsLabel = R.string.mypage_handle_assets
    val myPageItemMessage = R.string.mypage_item_message
    val myPageItemHelp = R.string.mypage_item_help
    val myPageItemProfileSetting = R.string.mypage_item_profile_setting
    val myPageItemAppSetting = R.string.mypage_item_app_setting
    val myPageItemHousehold = R.string.mypage_item_household
    val myPageItemExternalServices = R.string.mypage_item_external_services
    val myPageItemAboutApp = R.string.mypage_item_about_app
    val aboutPointTitle = R.string.mypage_about_point_title
    val aboutPointMessage = R.string.mypage_about_point_message
    val aboutUnapprovedPointTitle = R.string.mypage_about_unapproved_point_title
    val aboutUnapprovedPointMessage = R.string.mypage_about_unapproved_point_message
    val aboutShardTitle = R.string.mypage_about_shard_title
    val aboutShardMessage = R.string.mypage_about_shard_message
    val aboutShardButton = R.string.mypage_about_shard_button
    val aboutCoinTitle = R.string.mypage_about_coin_title
    val aboutCoinMessage = R.string.mypage_about_coin_message
    /**
     * Its name differs from the resource it points at, mypage_encourage_transfer_message, so
     * search by the resource name when tracing its text.
     */
    val encourageVelsaNixMessage = R.string.mypage_encourage_transfer_message
}

package res

import jp.cyrinix.code.R

/** p07o: the native ad view's parts (p07j_native_ad) under the names the search result binds. */
@Suppress("ClassName")
object id {
    val ad_title = R.id.title_text_view_id
    val ad_body = R.id.body_text_view_id
    val ad_advertiser = R.id.advertiser_text
    val ad_media = R.id.media_title
    val ad_options = R.id.options_content_view_group_id
}

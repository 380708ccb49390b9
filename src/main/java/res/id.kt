package res

import jp.cyrinix.code.R

/**
 * The native ad view's parts under the names the search results' ad binder uses.
 */
@Suppress("ClassName")
object id {
    val ad_title = R.id.native_ad_title
    val ad_body = R.id.native_ad_body
    val ad_advertiser = R.id.native_ad_advertiser
    val ad_media = R.id.native_ad_media
    val ad_options = R.id.native_ad_options
}

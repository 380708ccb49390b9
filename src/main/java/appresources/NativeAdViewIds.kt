package appresources

import jp.cyrinix.code.R

/**
 * View id resources under the names the code uses.
 */
object NativeAdViewIds {
    @JvmField
    val advertiser = R.id.advertiser

    @JvmField
    val body = R.id.body

    @JvmField
    val mediaContent = R.id.media_content

    @JvmField
    val optionsContent = R.id.options_content

    @JvmField
    val title = R.id.title
}

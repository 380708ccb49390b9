package nativeads

import jp.cyrinix.code.R

/**
 * View id resources under the names the code uses.
 */
object NativeAdViewIds {
    @JvmField
    val clickId = R.id.click_id

    @JvmField
    val imageId = R.id.image_id

    @JvmField
    val placeholderId = R.id.placeholder_id
}

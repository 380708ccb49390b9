package nativead

import jp.cyrinix.code.R

/**
 * Layouts of the price lists' native ads: the view the ad network fills, and the pool's slot with
 * its placeholder.
 */
object NativeAdLayoutIds {
    val layoutId = R.layout.native_ad
    val SMALL = R.layout.native_ad
    val containerLayoutId = R.layout.native_ad_slot
    val SMALL_PLACEHOLDER = R.layout.native_ad_slot
}

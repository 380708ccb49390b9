package res

import jp.cyrinix.code.R

/**
 * Row layouts of the status list items, under the names the items use.
 */
object ViewTypes {
    @JvmField
    val DIVIDER = R.layout.divider

    @JvmField
    val RELOAD = R.layout.reload

    @JvmField
    val TEXT = R.layout.status_text_item

    @JvmField
    val STATUS = R.layout.error_state

    // The search results' sort choice and native ad
    @JvmField
    val spinnerItem = android.R.layout.simple_spinner_item

    @JvmField
    val spinnerDropdownItem = android.R.layout.simple_spinner_dropdown_item

    @JvmField
    val nativeAdView = R.layout.native_ad_view
}

package res

import jp.cyrinix.code.R

/**
 * Row layouts of the status list items, under the names the items use.
 */
object ViewTypes {
    @JvmField
    val DIVIDER = R.layout.p01d_divider

    @JvmField
    val RELOAD = R.layout.p01d_reload

    @JvmField
    val TEXT = R.layout.p01d_text_item

    @JvmField
    val STATUS = R.layout.p01d_error_state

    // The search results' sort choice and native ad
    @JvmField
    val spinnerItem = android.R.layout.simple_spinner_item

    @JvmField
    val spinnerDropdownItem = android.R.layout.simple_spinner_dropdown_item

    @JvmField
    val nativeAdView = R.layout.native_ad_view
}

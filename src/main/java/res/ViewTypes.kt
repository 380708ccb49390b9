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

    // p07o: the search result's sort spinner and native ad view
    val spinnerItem = android.R.layout.simple_spinner_item
    val spinnerDropdownItem = android.R.layout.simple_spinner_dropdown_item
    val nativeAdView = R.layout.p07j_native_ad
}

package res

import jp.cyrinix.code.R

/**
 * Layout resources under the names the code uses.
 */
object LayoutIds {
    // The receipt capture views GartaNiaBinding binds
    @JvmField
    val gartaNia = R.layout.garta_nia

    @JvmField
    val detailLayout = R.layout.detail_layout

    @JvmField
    val imageTextLayout = R.layout.image_text_layout

    @JvmField
    val tabPagerLayout = R.layout.tab_pager_layout
}

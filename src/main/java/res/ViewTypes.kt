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
}

package formresources

import jp.cyrinix.code.R

/**
 * Layout resources under the names the code uses.
 */
object LayoutIds {
    @JvmField
    val formLayout = R.layout.form_layout
}

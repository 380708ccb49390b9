package res

import jp.cyrinix.code.R

/**
 * Layouts of the image pager: one zoomable photo page.
 */
object SybeTraViewType {
    val sybeTraPhoto: Int = R.layout.sybetra_photo
}

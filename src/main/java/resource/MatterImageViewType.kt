package resource

import jp.cyrinix.code.R

/**
 * Layouts of the image pager: one page indicator dot.
 */
object MatterImageViewType {
    val indicatorItem: Int = R.layout.image_pager_indicator
}

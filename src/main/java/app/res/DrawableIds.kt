package app.res

import jp.cyrinix.code.R

/**
 * Drawables under the names the purchase-item list uses.
 */
object DrawableIds {
    val product_image_placeholder = R.drawable.p06c_product_image_placeholder
}

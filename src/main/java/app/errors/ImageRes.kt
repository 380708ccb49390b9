package app.errors

import jp.cyrinix.code.R

/**
 * Images under the names the shop price list uses.
 */
object ImageRes {
    val privoTraImage = R.drawable.privo_tra_image
}

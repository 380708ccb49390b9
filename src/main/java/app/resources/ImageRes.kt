package app.resources

import jp.cyrinix.code.R

/** Drawable ids of the commodity header. */
object ImageRes {
    val ic_barcode = R.drawable.ic_barcode
}

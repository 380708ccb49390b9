package resources

import jp.cyrinix.code.R

/** The pictures of the barcode-read tutorial's three practice items. */
object ItemImages {
    val first_item_image = R.drawable.item_1
    val second_item_image = R.drawable.item_2
    val third_item_image = R.drawable.item_3
}

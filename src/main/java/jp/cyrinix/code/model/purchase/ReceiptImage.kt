/*
 * Receipt image with its index, URL and a flag for retries from confirmation, plus file suffixes
 * for the display and thumbnail images.
 */
package jp.cyrinix.code.model.purchase

data class ReceiptImage(
    val imageIndex: Int,
    val imageUrl: String,
    val isRetryFromConfirmation: Boolean,
) {
    companion object {
        const val SUFFIX_SHOW = ".show.jpg"
        const val SUFFIX_THUMBNAIL = ".thumbnail.jpg"
    }
}

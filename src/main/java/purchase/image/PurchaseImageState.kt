/*
 * Holds the screen state: an image URL and a progress flag that starts out true.
 */
package purchase.image

data class PurchaseImageState(
    val imageUrl: String = "",
    val progress: Boolean = true
) {
}

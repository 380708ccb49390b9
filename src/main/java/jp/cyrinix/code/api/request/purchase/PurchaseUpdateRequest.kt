/*
 * Fields for updating a purchase; shopId and phoneNumber are nullable, and items and nonItems are
 * separate lists.
 */
package jp.cyrinix.code.api.request.purchase

data class PurchaseUpdateRequest(
    val purchasedOn: String,
    val price: Int,
    val comment: String,
    val goods: List<String>,
    val channel: Long,
    val shopId: Long?,
    val phoneNumber: String?,
    val items: List<PurchaseUpdateRequestItem>,
    val nonItems: List<PurchaseUpdateRequestNonItem>
)

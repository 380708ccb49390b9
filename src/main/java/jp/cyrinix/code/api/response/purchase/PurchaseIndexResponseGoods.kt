/*
 * Wraps exactly one non-null image record for a single goods entry.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseIndexResponseGoods(
        val image: PurchaseIndexResponseGoodsImage
)

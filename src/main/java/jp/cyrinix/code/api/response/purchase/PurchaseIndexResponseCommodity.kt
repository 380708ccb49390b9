/*
 * Commodity summary with id, name and maker name; image is nullable and may be absent.
 */
package jp.cyrinix.code.api.response.purchase

data class PurchaseIndexResponseCommodity(
        val id: Long,
        val name: String,
        val makerName: String,
        val image: String?
)

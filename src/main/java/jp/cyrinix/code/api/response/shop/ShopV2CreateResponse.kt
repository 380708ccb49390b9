/*
 * Pairs a result string with one ShopV2CreateResponseContents held in the shop field.
 */
package jp.cyrinix.code.api.response.shop

data class ShopV2CreateResponse (
    val result: String,
    val shop: ShopV2CreateResponseContents
)

/*
 * Wraps exactly one ShopV2ResponseContents under a field named data and holds nothing else.
 */
package jp.cyrinix.code.api.response.shop

data class ShopV2Response (
    val data: ShopV2ResponseContents
)

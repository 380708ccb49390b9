/*
 * Holds a String id, unlike the Long ids in other shop classes, plus nested attributes.
 */
package jp.cyrinix.code.api.response.shop

data class ShopV2ResponseContents (
    val id: String,
    val attributes: ShopV2ResponseContentsAttributes
)

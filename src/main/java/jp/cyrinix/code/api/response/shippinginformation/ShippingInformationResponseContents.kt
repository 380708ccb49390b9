/*
 * Groups a title, an image URL that may be null, and a nested ShippingInformationResponseId.
 */
package jp.cyrinix.code.api.response.shippinginformation

data class ShippingInformationResponseContents (
    val title: String,
    val imageUrl: String?,
    val shippingInformation: ShippingInformationResponseId
)

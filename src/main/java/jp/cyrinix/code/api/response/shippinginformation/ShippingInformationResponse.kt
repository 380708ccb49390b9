/*
 * Pairs a non-null result string with exactly one ShippingInformationResponseContents object.
 */
package jp.cyrinix.code.api.response.shippinginformation

data class ShippingInformationResponse (
    val result: String,
    val contents: ShippingInformationResponseContents
)

/*
 * Wraps a single Long id that may be null, nested inside ShippingInformationResponseContents.
 */
package jp.cyrinix.code.api.response.shippinginformation

data class ShippingInformationResponseId (
    val id: Long?
)

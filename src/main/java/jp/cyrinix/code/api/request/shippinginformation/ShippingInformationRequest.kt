/*
 * Pairs an id with the nested shipping-information fields in one payload.
 */
package jp.cyrinix.code.api.request.shippinginformation

data class ShippingInformationRequest (
    val id: Long,
    val shippingInformation: ShippingInformationRequestShippingInformation
)

/*
 * Holds the same shipping-information fields as ShippingInformationRequest but without the id.
 */
package jp.cyrinix.code.api.request.shippinginformation

data class UpdateShippingInformationRequest (
    val shippingInformation: ShippingInformationRequestShippingInformation
)

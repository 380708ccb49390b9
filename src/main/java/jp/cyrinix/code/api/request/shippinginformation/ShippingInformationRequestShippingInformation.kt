/*
 * Holds name, zipcode and address fields, all non-null; address1_id is the only Int, the rest are
 * Strings.
 */
package jp.cyrinix.code.api.request.shippinginformation

data class ShippingInformationRequestShippingInformation (
    val firstname: String,
    val surname: String,
    val zipcode: String,
    val address1_id: Int,
    val address2: String,
    val address3: String
)

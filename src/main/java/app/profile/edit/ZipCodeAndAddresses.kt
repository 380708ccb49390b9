/*
 * Pairs a zip code with its address candidates for the multiple-address event.
 */
package app.profile.edit

import jp.cyrinix.code.model.master.Address

data class ZipCodeAndAddresses(val zipCode: String, val addresses: List<Address>)

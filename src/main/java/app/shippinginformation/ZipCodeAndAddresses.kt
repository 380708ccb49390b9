package app.shippinginformation

import jp.cyrinix.code.model.master.Address

/**
 * ZipCode and list of [Address] entities found by zip code search.
 *
 * @see app.repository.MasterDataRepository.searchAddresses
 */
data class ZipCodeAndAddresses(

    /**
     * ZIP/Postal code, e.g. 123-0045.
     */
    val zipCode: String,

    /**
     * Addresses.
     */
    val addresses: List<Address>)

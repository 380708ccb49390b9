/*
 * Looks up street addresses for a postal code and maps each API result into a StreetAddress.
 */
package app.repository

import data.remote.ZipCodeApi
import jp.cyrinix.code.model.master.StreetAddress

class MasterRepositoryImpl(
    private val remoteDataStore: ZipCodeApi,
) : StreetAddressSource {

    override suspend fun fetchStreetAddresses(postCode: String): List<StreetAddress> {
        return remoteDataStore.searchZipCode(postCode).map {
            // zipCode is copied from the queried postCode for every entry, not taken from the
            // response.
            StreetAddress(
                zipCode = postCode, pref = it.address1, cityAndStreet = it.address2
            )
        }
    }
}

/*
 * Converts zip-code lookup response entries into Address models one for one, keeping list order
 * and copying only the two address lines.
 */
package app.mapper

import jp.cyrinix.code.api.response.master.NewZipCodeResponseContents
import jp.cyrinix.code.model.master.Address

object AddressMapper {
    fun toAddresses(zipCodeResponseContentsList: List<NewZipCodeResponseContents>): List<Address> {
        return zipCodeResponseContentsList.map {
            Address(
                address1 = it.address1,
                address2 = it.address2
            )
        }
    }
}

/*
 * Compares a loaded profile with the address fields from a message. When any supplied field
 * differs, it dispatches a dialog action carrying a copy of the profile with the supplied fields
 * swapped in.
 */
package app.message

import app.action.MessageShowUpdateProfileAddressDialogAction
import jp.cyrinix.code.model.profile.Profile
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileAddressChecker(
    private val zipCode: String,
    private val addressId: Int,
    private val address2: String,
    private val creator: MessageDetailActionCreator
) : FlowCollector<Profile?> {
    override suspend fun emit(value: Profile?) {
        // A null profile dispatches nothing.
        if (value != null) {
            // An empty string, or an addressId of 0 or less, means the field was not supplied, so
            // it never counts as different. For example, zipCode "" and addressId 5 against a
            // profile with address1Id 3 gives a copy with address1Id 5 and the profile's own
            // zipCode.
            val isZipCodeDifferent = zipCode.isNotEmpty() && value.zipCode != zipCode
            val isAddressId1Different = addressId > 0 && value.address1Id != addressId
            val isAddress2Different = address2.isNotEmpty() && value.address2 != address2

            if (isZipCodeDifferent || isAddressId1Different || isAddress2Different) {
                creator.dispatcher.dispatch(
                    MessageShowUpdateProfileAddressDialogAction(
                        value.copy(
                            zipCode = if (zipCode.isNotEmpty()) zipCode else value.zipCode,
                            address1Id = if (addressId > 0) addressId else value.address1Id,
                            address2 = if (address2.isNotEmpty()) address2 else value.address2
                        )
                    )
                )
            }
        }
    }
}

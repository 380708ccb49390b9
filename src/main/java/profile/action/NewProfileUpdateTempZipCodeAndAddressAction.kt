/*
 * Action with the same three fields as NewProfileIdentifyAddressAction: zipCode, address1Id and
 * address2.
 */
package profile.action

import app.action.Action

data class NewProfileUpdateTempZipCodeAndAddressAction(
        val zipCode: String,
        val address1Id: Int,
        val address2: String
) : Action()

/*
 * Action carrying a zip code, an address1Id number and an address2 string.
 */
package profile.action

import app.action.Action

data class NewProfileIdentifyAddressAction(
        val zipCode: String,
        val address1Id: Int,
        val address2: String
) : Action()

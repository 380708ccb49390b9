/*
 * Action pairing a zip code string with a list of Address values.
 */
package profile.action

import app.action.Action
import jp.cyrinix.code.model.master.Address

data class NewProfileMultipleAddressAction(
        val zipCode: String,
        val addresses: List<Address>
) : Action()

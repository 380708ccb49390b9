/*
 * Carries a Profile; two actions are equal when their profiles are equal.
 */
package app.action

import jp.cyrinix.code.model.profile.Profile

data class MessageShowUpdateProfileAddressDialogAction(
    val profile: Profile
) : Action()

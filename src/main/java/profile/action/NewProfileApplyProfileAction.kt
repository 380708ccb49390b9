/*
 * Action carrying a Profile; as a data class, equality compares that profile.
 */
package profile.action

import app.action.Action
import jp.cyrinix.code.model.profile.Profile

data class NewProfileApplyProfileAction(val profile: Profile) : Action()

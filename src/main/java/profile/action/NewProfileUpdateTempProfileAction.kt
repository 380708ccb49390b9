/*
 * Action carrying a tempProfile; data class equality relies on Profile's own equals.
 */
package profile.action

import app.action.Action
import jp.cyrinix.code.model.profile.Profile

data class NewProfileUpdateTempProfileAction(val tempProfile: Profile) : Action()

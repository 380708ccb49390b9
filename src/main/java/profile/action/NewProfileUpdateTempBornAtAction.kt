/*
 * Action carrying tempBornAt as a raw String rather than a parsed date.
 */
package profile.action

import app.action.Action

data class NewProfileUpdateTempBornAtAction(val tempBornAt: String) : Action()

/*
 * Action carrying a single email string; equality compares that email.
 */
package profile.action

import app.action.Action

data class NewProfileResetPasswordSuccessAction(val email: String) : Action()

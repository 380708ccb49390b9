/*
 * Action carrying one email string, compared by value as a data class.
 */
package profile.action

import app.action.Action

data class NewProfileShowAskResetPasswordDialogAction(val email: String) : Action()

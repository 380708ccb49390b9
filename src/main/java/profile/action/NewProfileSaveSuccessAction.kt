/*
 * Action carrying a Profile plus the backToPreviousPage boolean flag.
 */
package profile.action

import app.action.Action
import jp.cyrinix.code.model.profile.Profile

data class NewProfileSaveSuccessAction(
        val profile: Profile,
        val backToPreviousPage: Boolean
) : Action()

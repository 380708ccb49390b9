package profile.action

import app.action.Action

// The profile screen's actions that NewProfileActionCreator dispatches and no file holds; each
// start is followed by its end.
object NewProfileApplyProfileStartAction : Action()
object NewProfileApplyProfileEndAction : Action()
object NewProfileFetchProfileMasterStartAction : Action()
object NewProfileFetchProfileMasterSuccessAction : Action()
object NewProfileFetchProfileMasterEndAction : Action()
object NewProfileFindAddressStartAction : Action()
object NewProfileFindAddressNoResultAction : Action()
object NewProfileFindAddressInvalidZipCodeAction : Action()
object NewProfileFindAddressEndAction : Action()
object NewProfileResetPasswordStartAction : Action()
object NewProfileResetPasswordEndAction : Action()
object NewProfileSaveStartAction : Action()
object NewProfileSaveEndAction : Action()
object NewProfileInvalidBirthdayAction : Action()
object NewProfileBirthdayOutOfRangeAction : Action()
object NewProfileClearErrorAction : Action()
object NewProfileDismissProgressAction : Action()
object NewProfileLogoutCompleteAction : Action()

/** The birthday the date picker opens at; month is zero-based, as the picker takes it. */
data class NewProfileBirthdayChangedAction(val year: Int, val month: Int, val day: Int) : Action()

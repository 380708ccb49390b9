package app.action

/** The registration-complete screen shows its terms step when an SNS login starts (RegisterCompleteActionCreator dispatches it as LoginStartAction). */
typealias TermsStepCompleteAction = action.LoginStartAction

package app.action

/** SignUpFlowViewModel hides the loading overlay on it (dispatched as LoadingEndAction). */
typealias UncheckAgreementAction = action.LoadingEndAction

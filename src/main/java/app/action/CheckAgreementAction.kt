package app.action

/** SignUpFlowViewModel shows the loading overlay on it (dispatched as LoadingStartAction). */
typealias CheckAgreementAction = action.LoadingStartAction

package app.action

/** SignUpFlowViewModel closes the registration-complete screen on it (dispatched as LoginCompleteAction). */
typealias ShowCompleteAction = action.LoginCompleteAction

package app.action

/** SignUpFlowViewModel shows the e-mail step on it (dispatched as ClearStateAction). */
typealias EmailStepCompleteAction = action.ClearStateAction

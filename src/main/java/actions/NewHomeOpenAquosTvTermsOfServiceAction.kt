package actions

import app.action.Action

/** Home asks to open the partner-TV terms of service. */
data object NewHomeOpenAquosTvTermsOfServiceAction : Action()

package app.action

/** Sign-up stopped: the terms agreement box is not checked. */
object AgreementNotCheckedAction : Action()

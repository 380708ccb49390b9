package app.action

/** The pre-purchase box's screen state goes back to its start. */
object LanleDorResetAction : Action()

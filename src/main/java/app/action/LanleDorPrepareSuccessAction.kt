package app.action

/** The pre-purchase box finished preparing its data. */
object LanleDorPrepareSuccessAction : Action()

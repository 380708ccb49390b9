package app.action

/** The lucky egg's result may show its complete button. */
object BooleanEventAction : Action()

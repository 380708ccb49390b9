package app.action

/** The message has point logs to show. */
object MessageShowLogsAction : Action()

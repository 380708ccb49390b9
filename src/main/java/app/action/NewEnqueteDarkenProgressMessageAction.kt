/*
 * Carries the message shown with the darkened progress in an enquete.
 */
package app.action

data class NewEnqueteDarkenProgressMessageAction(val message: String) : Action()

/*
 * Carries the reason text when answering a new enquete fails.
 */
package app.action

data class NewEnqueteAnswerErrorAction(val reason: String) : Action()

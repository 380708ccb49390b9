/*
 * Carries the name text entered for a new commodity registration.
 */
package app.action

data class NewCommodityRegisterNameAction(val text: String) : Action()

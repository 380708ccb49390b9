/*
 * Carries the maker text entered for a new commodity registration.
 */
package app.action

data class NewCommodityRegisterMakerAction(val text: String) : Action()

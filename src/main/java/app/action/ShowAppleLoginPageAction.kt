/*
 * Carries the state string used when showing the Apple login page.
 */
package app.action

data class ShowAppleLoginPageAction(val state: String) : Action()

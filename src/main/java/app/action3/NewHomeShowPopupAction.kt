/*
 * Carries a NavigationDestination value as an Action that compares by value.
 */
package app.action3

import app.action.Action

data class NewHomeShowPopupAction(val type: NavigationDestination) : Action()

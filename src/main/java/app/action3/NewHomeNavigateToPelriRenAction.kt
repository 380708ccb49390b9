/*
 * Carries a keyword string as an Action that compares by value.
 */
package app.action3

import app.action.Action

data class NewHomeNavigateToPelriRenAction(val keyword: String) : Action()

/*
 * Carries a URL and an external flag together in one Action.
 */
package app.action3

import app.action.Action

data class NewHomeNavigateToBrowserAction(
    val url: String,
    val external: Boolean
) : Action()

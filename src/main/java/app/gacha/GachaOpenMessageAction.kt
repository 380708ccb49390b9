/*
 * Value-compared action whose single payload is a URL string.
 */
package app.gacha

import app.action.Action

data class GachaOpenMessageAction(val url: String) : Action()

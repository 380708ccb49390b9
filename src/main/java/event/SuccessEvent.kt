/*
 * A stateless singleton action that receivers tell apart only by type.
 */
package event

import app.action.Action

object SuccessEvent : Action()

/*
 * A data-free singleton action; every reference is the same object.
 */
package event

import app.action.Action

object TriggerEvent : Action()

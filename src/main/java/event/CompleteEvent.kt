/*
 * A data-free action; as an object, every use is one instance.
 */
package event

import app.action.Action

object CompleteEvent : Action()

/*
 * A singleton action with no fields; each send is the same instance.
 */
package event

import app.action.Action

object SuccessResetEvent : Action()

/*
 * Action value carrying one message string; data class gives value equality.
 */
package app.action2

import app.action.Action

data class CameraXStillErrorAction(val message: String): Action()

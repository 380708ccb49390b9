/*
 * Action carrying a path string, which the constructor stores without any checks.
 */
package app.action

data class PurchaseCaptureTakePictureAction(val path: String) : Action()

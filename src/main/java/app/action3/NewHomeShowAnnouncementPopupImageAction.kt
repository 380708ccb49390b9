/*
 * Pairs a Popup with its Bitmap image in a single Action.
 */
package app.action3

import android.graphics.Bitmap
import app.action.Action
import jp.cyrinix.code.model.announcement.Popup

data class NewHomeShowAnnouncementPopupImageAction(
    val popup: Popup,
    val image: Bitmap
) : Action()

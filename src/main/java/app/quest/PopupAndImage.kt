/*
 * Pairs a Popup with a Bitmap image so both travel together.
 */
package app.quest

import android.graphics.Bitmap
import jp.cyrinix.code.model.announcement.Popup

data class PopupAndImage(val popup: Popup, val image: Bitmap)

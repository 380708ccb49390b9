package app.action2

import android.graphics.Bitmap
import app.action.Action

/**
 * デバッグ用:スキャン対象画像
 */
data class BarcodeDebugAction(
    val bitmap: Bitmap
) : Action()

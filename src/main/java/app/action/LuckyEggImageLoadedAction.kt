/*
 * Holds two bitmaps, each nullable, so either image may be absent.
 */
package app.action

import android.graphics.Bitmap

data class LuckyEggImageLoadedAction(
    val customEggImage: Bitmap?,
    val prizeImage: Bitmap?
) : Action()

/*
 * Screen state that starts loading with no bitmap until a preview is set.
 */
package syveza

import android.graphics.Bitmap

data class SyveZaState(
    val loading: Boolean = true,
    val bitmap: Bitmap? = null
)

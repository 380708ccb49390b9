package transition

import android.app.Activity
import android.content.Context

/**
 * Sets the animations of the screen that [context] (an activity) has just launched, the pre-API-34
 * way.
 */
@Suppress("DEPRECATION")
fun overrideLegacyTransition(context: Context, enterResId: Int, exitResId: Int) {
    (context as Activity).overridePendingTransition(enterResId, exitResId)
}

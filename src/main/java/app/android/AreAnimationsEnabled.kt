package app.android

import android.content.Context
import android.provider.Settings

/**
 * Whether the device plays animations: off when the system's animator duration scale is 0.
 */
fun areAnimationsEnabled(context: Context): Boolean =
    Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

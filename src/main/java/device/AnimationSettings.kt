package device

import android.content.Context
import android.provider.Settings

/** False when the device's animator duration scale is off (developer options, accessibility). */
fun areAnimationsEnabled(context: Context): Boolean =
    Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

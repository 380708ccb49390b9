package intents

import android.content.Context
import android.content.Intent
import android.os.Parcelable

/**
 * An intent for the given screen carrying its call parameter under "callParam", where the screen
 * reads it.
 */
fun activityIntent(context: Context, activity: Class<*>, callParam: Parcelable): Intent =
    Intent(context, activity).putExtra("callParam", callParam)

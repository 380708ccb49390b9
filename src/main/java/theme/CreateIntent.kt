package theme

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.theme.IntentBuilder

/**
 * Builds the Intent that starts the given screen with its call parameter attached.
 */
fun createIntent(context: Context, cls: Class<*>, callParam: Parcelable): Intent =
    IntentBuilder.createIntent(context, cls, callParam)

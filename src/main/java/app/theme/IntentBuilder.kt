package app.theme

import android.content.Context
import android.content.Intent
import android.os.Parcelable

fun <I : Parcelable> createIntent(
    context: Context,
    activityAliasClass: Class<*>,
    callParam: I
): Intent {
    return Intent(context, activityAliasClass).apply {
        // The receiving activity must read the extra under "callParam".
        putExtra("callParam", callParam)
    }
}

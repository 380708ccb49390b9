package analytics

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * Describes this device for requests that carry it (the withdrawal request).
 */
class Utility(private val context: Context) {
    fun getDeviceId(): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        return "${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE} $androidId"
    }
}

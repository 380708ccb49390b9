/*
 * One-off view actions: launch an intent, or open a URL internally.
 */
package app.list

import android.content.Intent

sealed class ViewEffect {
    data class LaunchAppOrOpenPlayStore(val intent: Intent) : ViewEffect()
    data class OpenUrlByInternalBrowser(val url: String) : ViewEffect()
}

/*
 * Opens a URL either through a plain ACTION_VIEW intent or in a Custom Tab with set animations.
 * Either way it first logs an "openBrowser" event with the URL and the chosen mode.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics.Analytics
import androidx.browser.customtabs.CustomTabsIntent
import browser.BrowserColors

class BrowserLauncher(
    private val analytics: Analytics
) : UrlOpener {

    override fun open(context: Context, url: String) {
        val uri = Uri.parse(url)
        // URLs flagged with code_external=true go to the external browser, all others to a Custom Tab
        val isExternal = uri.getQueryParameter("code_external") == "true"
        if (isExternal) {
            analytics.logEvent("openBrowser", mapOf("url" to url, "code_external" to "true"))
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else {
            analytics.logEvent("openBrowser", mapOf("url" to url, "code_external" to "false"))
            // The start animations run as the tab opens, and the exit animations run as it closes.
            val intent = CustomTabsIntent.Builder().apply {
                setStartAnimations(context, BrowserColors.primaryEnter, BrowserColors.primaryExit)
                setExitAnimations(context, BrowserColors.secondaryEnter, BrowserColors.secondaryExit)
            }.build()
            intent.launchUrl(context, uri)
        }
    }

    companion object
}

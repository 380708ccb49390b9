/*
 * Routes a DeepLink to the screen that shows it. A browser link marked external goes to another
 * app through an ACTION_VIEW intent, and any other browser link goes to the UrlOpener. Every other
 * kind of link starts the home screen, with the link passed as its call parameter.
 */
package analytics

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.listitem2.createHomeIntent
import app.share.UrlOpener
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.view.home.NewHomeCallParam

class ActivityNavigator(
    val browserHelper: UrlOpener
) {
    fun openDeepLink(context: Context, deepLink: DeepLink) {
        when (deepLink) {
            is DeepLink.Browser -> {
                if (deepLink.external) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(deepLink.url)
                    // If no installed app can handle the URL, the failure is swallowed, so the tap
                    // does nothing and the caller sees no error.
                    try { context.startActivity(intent) } catch (_: ActivityNotFoundException) {}
                } else {
                    browserHelper.open(context, deepLink.url)
                }
            }
            else -> {
                // CLEAR_TOP reuses a home activity already in the task and closes the activities
                // above it, instead of stacking a new copy.
                context.startActivity(
                    createHomeIntent(
                        context,
                        NewHomeCallParam.ViaDeepLink(deepLink),
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION,
                    )
                )
            }
        }
    }
}

/*
 * Hosts the point-exchange Compose screen. It reads the required "callParam" extra to decide
 * whether a deep link is passed on. It then gives the screen callbacks for closing, opening a URL
 * in the in-app browser, and starting an intent. The debug and maintenance hooks are attached
 * before the content is set.
 */
package jp.cyrinix.code.view.pointexchangedotmoney

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import debugview.DebugViewHelper
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import app.list.ListViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pointexchange4.PointExchangeTeldeDorScreen
import app.share.UrlOpener
import textanim.FallbackLauncher
import app.ui.compose.AppTheme

class PointExchangeTeldeDorActivity : ComponentActivity() {
    /**
     * Obtained through Koin's ViewModel delegate, so it survives configuration changes instead of
     * being rebuilt with the activity.
     */
    private val viewModel: ListViewModel by viewModel()
    private val urlOpener: UrlOpener by inject()
    private val fallbackLauncher: FallbackLauncher by inject()

    private fun openUrlByInternalBrowser(url: String) = urlOpener.open(this, url)

    /**
     * If the intent's package is null or empty, the ActivityNotFoundException is swallowed and
     * nothing is launched.
     */
    fun openIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No activity handles the intent; fall back to the intent's target package
            intent.getPackage()
                ?.takeIf { it.isNotEmpty() }
                ?.run { fallbackLauncher.launch(this@PointExchangeTeldeDorActivity, this) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachComponent(this)
        MaintenanceInterceptor.attach(this, this)
        // requireNotNull throws if the extra is missing, so every launch must supply it. The when
        // is exhaustive over the sealed type, so any new subtype needs a branch here.
        val deepLink: DeepLink? = when (val param = requireNotNull(intent.getParcelableExtra<PointExchangeTeldeDorCallParam>("callParam"))) {
            is PointExchangeTeldeDorCallParam.Normal -> null
            is PointExchangeTeldeDorCallParam.ViaDeepLink -> param.deepLink
        }

        setContent {
            AppTheme {
                // finish is passed twice, so both the first and the last callbacks simply close
                // this activity.
                PointExchangeTeldeDorScreen(
                    viewModel,
                    deepLink,
                    ::finish,
                    ::openUrlByInternalBrowser,
                    ::openIntent,
                    ::finish
                )
            }
        }
    }
}

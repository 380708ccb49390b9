/*
 * Hosts the about-app Compose screen and turns its callbacks into navigation. onCreate attaches
 * the debug and maintenance helpers, then shows the themed AboutAppScreen with the view model and
 * references to this activity's private methods. The licenses and opinion screens open with the
 * open transition, and finish plays the close transition, so leaving through onBack animates as
 * well. A URL goes either to an external ACTION_VIEW intent or to the injected in-app opener.
 */
package jp.cyrinix.code.view.aboutapp

import aboutapp.AboutAppScreen
import aboutapp2.AboutAppUiState
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.ui.compose.themeContent
import debugview.DebugViewHelper
import jp.cyrinix.code.view.licenses.LicensesActivityAlias
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.opinion.OpinionActivityAlias
import jp.cyrinix.code.view.opinion.OpinionCallParam
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.share.UrlOpener
import textanim.ReviewLauncher
import app.theme.IntentBuilder
import res.AnimationRes as ExchangeEffect

class AboutAppActivity : AppCompatActivity() {

    /**
     * Resolved lazily through Koin and passed straight to the screen; this activity reads nothing
     * from it.
     */
    private val viewModel: AboutAppUiState by viewModel()

    private val browserLauncher: UrlOpener by inject()

    private val reviewLauncher: ReviewLauncher by inject()

    /**
     * ライセンス一覧画面を開く
     */
    private fun callLicencesActivity() {
        startActivity(LicensesActivityAlias.createIntent(this))
        // Called right after startActivity so the animation applies to this launch.
        overridePendingTransition(ExchangeEffect.openEnter, ExchangeEffect.openExit)
    }

    /**
     * 意見要望通報画面を開く
     */
    private fun callOpinionActivity() {
        // The opinion screen always starts with the default call parameter here.
        val intent = IntentBuilder.createIntent(this, OpinionActivityAlias::class.java, OpinionCallParam.defaultParam)
        startActivity(intent)
        overridePendingTransition(ExchangeEffect.openEnter, ExchangeEffect.openExit)
    }

    /**
     * Google Play ストアを開く
     */
    private fun openGooglePlayStore() {
        // Uses this app's own package name, so the store page shown is this app's.
        reviewLauncher.launchReview(this, packageName)
    }

    /**
     * ブラウザで表示する
     * @param url　開くURL
     */
    private fun openUrlByBrowserApp(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * アプリ内のブラウザで表示する
     */
    private fun openUrlByInternalBrowser(url: String) {
        browserLauncher.open(this, url)
    }

    /**
     * 終了時のトランジションを調整
     */
    override fun finish() {
        super.finish()
        // Set after super.finish so the close animation applies to this activity's exit.
        overridePendingTransition(
            ExchangeEffect.closeEnter,
            ExchangeEffect.closeExit,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugViewHelper.attachAppCompat(this)

        MaintenanceInterceptor.attach(this, this)

        setContent {
            themeContent {
                // The callback names differ from what they do: onRefresh opens the store review,
                // onClose the opinion screen and onDismiss the licenses list.
                AboutAppScreen(
                    viewModel = viewModel,
                    onBack = ::finish,
                    onRefresh = ::openGooglePlayStore,
                    onClose = ::callOpinionActivity,
                    onOpenUrlByBrowser = ::openUrlByBrowserApp,
                    onOpenUrlInternal = ::openUrlByInternalBrowser,
                    onDismiss = ::callLicencesActivity
                )
            }
        }
    }
}

package jp.cyrinix.code.view

import android.content.Intent
import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import analytics.AppOpenAdManager
import app.core.LinkHandler
import app.listitem2.createHomeIntent
import app.mapper.OAuthLinkParser
import app.wellero.PreNewHomeState
import app.wellero.PreNewHomeViewModel
import jp.cyrinix.code.R
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.view.home.NewHomeCallParam
import jp.cyrinix.code.view.login.AppleLoginActivity
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import startup.StartupEvent
import startup.StartupViewModel

/**
 * The launcher: asks StartupViewModel whether the user is logged in, shows onboarding or welcome
 * on first run, then opens home (logged in, once PreNewHomeViewModel has loaded what home reads and
 * the app-open ad has ended) and finishes, or the sign-up choice (logged out) and
 * waits for what it hands back (opened by the Apple sign-in's return link, the Apple login in its
 * place): OK checks the login again (home once logged in), the login's
 * endpoint-setting flag opens the server-address setting first; any other result closes the app.
 * Screens not in the build yet are started by their manifest name.
 */
class StartupActivity : AppCompatActivity(), AppOpenAdManager.DialogListener {
    private val viewModel: StartupViewModel by viewModel()
    private val preNewHomeViewModel: PreNewHomeViewModel by viewModel()
    private var loadStarted = false
    private var deepLink: DeepLink? = null

    private var isLoggedIn: Boolean? = null
    private var showingIntro = false

    private val introLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            showingIntro = false
            proceed()
        }

    private val signUpLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when {
                result.resultCode != RESULT_OK -> finish()
                result.data?.getBooleanExtra(EXTRA_ENDPOINT_SETTING, false) == true ->
                    endpointLauncher.launch(Intent().setClassName(this, API_ENDPOINT))
                else -> checkLogin()
            }
        }

    private val endpointLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { checkLogin() }

    private fun checkLogin() {
        isLoggedIn = null
        viewModel.onCreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MaintenanceInterceptor.attach(this, this)
        // A start rebuilt under the welcome screen keeps what it read, as its retained view
        // model's state does not change again.
        isLoggedIn = savedInstanceState?.takeIf { it.containsKey(STATE_LOGGED_IN) }?.getBoolean(STATE_LOGGED_IN)
        // The state holds a default value until onCreate has read the real one; that default
        // must not route the user.
        val initialState = viewModel.getState().value
        viewModel.getEffects().observe(this) { event ->
            showingIntro = true
            when (event) {
                StartupEvent.CallOnboardingEvent ->
                    introLauncher.launch(Intent().setClassName(this, ONBOARDING))
                StartupEvent.CallWelcomeEvent ->
                    introLauncher.launch(Intent().setClassName(this, WELCOME))
            }
        }
        viewModel.getState().observe(this) { state ->
            if (state === initialState) return@observe
            isLoggedIn = state.isLoggedIn
            proceed()
        }
        preNewHomeViewModel.getState().observe(this) { openHome(it) }
        if (savedInstanceState == null) {
            if (intent.hasExtra(EXTRA_NOTIFY)) {
                viewModel.trackNotificationOpen(intent.getStringExtra(EXTRA_NOTIFICATION_FA_VALUE))
            }
            val metrics = resources.displayMetrics
            val accessibility = getSystemService(AccessibilityManager::class.java)
            viewModel.trackDisplaySize(
                metrics.widthPixels,
                metrics.heightPixels,
                metrics.density,
                resources.configuration.fontScale,
                accessibility?.isTouchExplorationEnabled == true,
            )
            viewModel.onCreate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isLoggedIn?.let { outState.putBoolean(STATE_LOGGED_IN, it) }
    }

    private fun proceed() {
        val loggedIn = isLoggedIn ?: return
        if (showingIntro) return
        if (loggedIn) {
            if (loadStarted) return
            loadStarted = true
            LinkHandler().resolveDeepLink(intent.data) { deepLink ->
                this.deepLink = deepLink
                preNewHomeViewModel.loadAndCallNewHomeActivity(deepLink)
            }
            return
        }
        // The Apple sign-in's return link (from the browser) opens the Apple login in the sign-up
        // choice's place.
        LinkHandler().fetchAppleLogin(intent) { login ->
            signUpLauncher.launch(
                if (login == null) Intent().setClassName(this, CHOOSE_SIGN_UP)
                else Intent(this, AppleLoginActivity::class.java).putExtra("appleRedirectParam", login)
            )
        }
    }

    /** Home opens once the load has ended and the app-open ad, if any, is over. */
    private fun openHome(state: PreNewHomeState) {
        val deepLink = when (val status = state.loadStatus) {
            PreNewHomeState.LoadStatus.Previous -> return
            is PreNewHomeState.LoadStatus.Succeed -> status.deepLink
            PreNewHomeState.LoadStatus.Failed -> this.deepLink
        }
        if (state.ad == null) {
            preNewHomeViewModel.resetAdIfNoError()
            return
        }
        if (state.ad !is PreNewHomeState.AdResult || isFinishing) return
        // Home reads what the load stores (the partner-TV link among it), so a failed load is
        // offered again rather than opening home.
        if (state.loadStatus == PreNewHomeState.LoadStatus.Failed) {
            AlertDialog.Builder(this).setTitle(R.string.common_error).setMessage(R.string.network_error_message)
                .setCancelable(false)
                .setPositiveButton(R.string.retry) { _, _ -> preNewHomeViewModel.loadAndCallNewHomeActivity(deepLink) }
                .show()
            return
        }
        // The carrier connection's return link (its code and state) is handed to home, which opens
        // the connection result.
        val dAccountAuth = OAuthLinkParser.parseOAuthResult(APP_SCHEME, intent.dataString)
        val callParam = when {
            dAccountAuth != null -> NewHomeCallParam.FromStartUpDAccountRedirect(dAccountAuth)
            deepLink != null -> NewHomeCallParam.ViaDeepLink(deepLink)
            else -> NewHomeCallParam.Normal
        }
        startActivity(createHomeIntent(this, callParam))
        finish()
    }

    override fun onAlreadyShowing() = preNewHomeViewModel.setAlreadyShowing()

    override fun onNotAllowed() = preNewHomeViewModel.setRefusedToLoadWithoutError()

    override fun onLoadStart() = preNewHomeViewModel.setNotAvailable()

    override fun onLoadFailed(error: String) = preNewHomeViewModel.setRefusedToLoad(error)

    override fun onNotReady() = preNewHomeViewModel.setRefusedToShow()

    override fun onShowStart() = preNewHomeViewModel.setShowing()

    override fun onDismissed() = preNewHomeViewModel.setClosedByUser()

    override fun onShowFailed(error: String) = preNewHomeViewModel.setDismissedByError(error)

    companion object {
        /** The app's own link scheme: `code://oauth/...` is the carrier connection's return link. */
        private const val APP_SCHEME = "code"
        private const val EXTRA_NOTIFY = "notify"
        private const val EXTRA_NOTIFICATION_FA_VALUE = "notificationFaValue"
        private const val ONBOARDING = "jp.cyrinix.code.view.onboarding.OnboardingActivityAlias"
        private const val WELCOME = "jp.cyrinix.code.view.tutorial.NewWelcomeActivityAlias"
        private const val CHOOSE_SIGN_UP = "jp.cyrinix.code.view.login.ChooseSignUpActivity"
        private const val API_ENDPOINT = "jp.cyrinix.code.view.login.ApiEndpointActivity"
        private const val EXTRA_ENDPOINT_SETTING = "endpointSetting"
        private const val STATE_LOGGED_IN = "isLoggedIn"
    }
}

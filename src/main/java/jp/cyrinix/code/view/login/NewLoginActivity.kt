/*
 * Runs a sign-in screen. onCreate assigns the view binding before wiring observers and listeners,
 * because the click listeners and the autofill step read the lateinit binding. Pressing login
 * reads both text fields. For one fixed pair of inputs it returns straight away with an
 * endpointSetting flag; otherwise it asks SafetyNet for a reCAPTCHA token and passes the inputs
 * and token to errorLogger.login. LiveData events from recaptchaViewModel then close the screen,
 * show dialogs or toggle a progress dialog, while two loginViewModel flags show a login-failed
 * alert.
 */
package jp.cyrinix.code.view.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.passwordreset.newIntent
import app.resources.ResourceIds
import app.common.result.PermissionDialogController
import app.home.badge.BadgeViewModel
import app.signup.viewmodel.OtpVerificationViewModel
import app.ui.dialog.RegisterDialogHelper
import actioncreator.login.MailLoginActionCreator
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.safetynet.SafetyNet
import databinding.NewLoginActivityBinding
import jp.cyrinix.code.view.BaseActivity
import jp.cyrinix.code.view.password.PasswordResetCallParam
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewLoginActivity : BaseActivity() {

    val errorLogger by viewModel<MailLoginActionCreator>()
    val recaptchaViewModel by viewModel<OtpVerificationViewModel>()
    private val loginViewModel by viewModel<BadgeViewModel>()
    private val authRepository by inject<PermissionDialogController>()
    private val navigator by inject<RegisterDialogHelper>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come first, since reading the lateinit binding before assignment throws
        // UninitializedPropertyAccessException.
        binding = NewLoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        observeViewModel()
        observeDialogFlags()
        bindClickListeners()

        // Autofill is switched off for both fields only when isUiTestMode returns true; otherwise
        // the layout's setting stays.
        if (isUiTestMode()) {
            // UIテスト時はオートフィルを無効化する
            binding.usernameInput.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO
            binding.passwordInput.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO
        }
    }

    private fun observeViewModel() {
        // A true event ends the screen with RESULT_OK and no data, unlike
        // returnWithEndpointSetting, which attaches an extra; false is ignored.
        recaptchaViewModel.otpSentEvent.observe(this) { shouldNavigate ->
            if (shouldNavigate) {
                setResult(RESULT_OK)
                finish()
            }
        }

        recaptchaViewModel.otpErrorEvent.observe(this) { shouldShowDialog ->
            if (shouldShowDialog) {
                // finish runs from the dialog's callback, so the screen stays open until
                // showSorryDialog invokes it.
                navigator.showSorryDialog(this) { finish() }
            }
        }

        // Null values are skipped, so the progress dialog keeps its current state until a true or
        // false arrives.
        recaptchaViewModel.loadingState.observe(this) { isLoggedIn ->
            isLoggedIn?.let {
                if (it) {
                    showProgressDialog(ResourceIds.loadingMessage)
                } else {
                    dismissProgressDialog()
                }
            }
        }

        recaptchaViewModel.resendEventView.observe(this) { shouldShowDialog ->
            if(shouldShowDialog) {
                AlertDialog.Builder(this)
                    .setTitle(ResourceIds.dialogTitle)
                    .setMessage(ResourceIds.resendMessage)
                    .setPositiveButton(ResourceIds.ok) { _, _ -> }
                    .create()
                    .apply { setCanceledOnTouchOutside(false) }
                    .show()
            }
        }

        recaptchaViewModel.maxAttemptsEventView.observe(this) {
            if (it) {
                authRepository.showConfirmDialog(this)
            }
        }
    }

    private fun observeDialogFlags() {
        // Tags loginViewModel with this class's simple name, "NewLoginActivity", before it is
        // handed to authRepository.observe.
        loginViewModel.setTargetId(NewLoginActivity::class.java.simpleName)

        authRepository.observe(this, this, loginViewModel)

        // Removing this owner's earlier observers means a repeated call to observeDialogFlags
        // still gives one dialog per true value, not one per registration.
        loginViewModel.calendarFlow.removeObservers(this)
        loginViewModel.calendarFlow.observe(this) { show ->
            if (show) {
                showLoginFailedDialog()
            }
        }
        loginViewModel.announcementFlow.removeObservers(this)
        // Both flags lead to the same alert, so a true on each stacks two login-failed dialogs.
        loginViewModel.announcementFlow.observe(this) { show ->
            if (show) {
                showLoginFailedDialog()
            }
        }
    }

    private fun bindClickListeners() {
        binding.loginButton.setOnClickListener { attemptLogin() }
        binding.forgotPasswordButton.setOnClickListener { openPasswordReset() }
        binding.supportButton.setOnClickListener { showNetworkErrorDialog() }
    }

    fun openPasswordReset() {
        startActivity(newIntent(this, PasswordResetCallParam))
    }

    fun attemptLogin() {
        val userId = binding.usernameInput.text.toString()
        val userPass = binding.passwordInput.text.toString()

        // One fixed id and password pair skips reCAPTCHA and returns early; any other input goes
        // to verifyRecaptcha.
        if (isDebugCredentials(userId, userPass)) {
            returnWithEndpointSetting()
            return
        }

        verifyRecaptcha(userId, userPass)
    }

    fun returnWithEndpointSetting() {
        val data = Intent()
        // The caller can tell this result from the one set by otpSentEvent by the boolean extra
        // endpointSetting being true.
        data.putExtra("endpointSetting", true)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    fun logLoginAttempt(userId: String, userPass: String, captchaToken: String) {
        errorLogger.login("NewLoginActivity", userId, userPass, captchaToken)
    }

    fun isDebugCredentials(userId: String, userPass: String): Boolean =
        userId == "config" && userPass == "config3594"

    /**
     * Tapping outside does not close this alert; only the OK button, whose handler is empty,
     * dismisses it.
     */
    fun showLoginFailedDialog() {
        AlertDialog.Builder(this)
            .setTitle(ResourceIds.dialogTitle)
            .setMessage(ResourceIds.loginFailedMessage)
            .setPositiveButton(ResourceIds.ok) { _, _ -> }
            .create()
            .apply { setCanceledOnTouchOutside(false) }
            .show()
    }

    /**
     * Unlike the other alerts, this one has no title and keeps the default outside-touch
     * behaviour.
     */
    fun showNetworkErrorDialog() {
        AlertDialog.Builder(this)
            .setMessage(ResourceIds.supportMessage)
            .setPositiveButton(ResourceIds.ok) { _, _ -> }
            .create()
            .show()

    }

    fun verifyRecaptcha(userId: String, userPass: String) {
        // The check runs asynchronously, so attemptLogin returns before either listener fires. A
        // success whose tokenResult is null makes no login call and reports no error.
        SafetyNet.getClient(this)
            .verifyWithRecaptcha(getString(ResourceIds.recaptchaSiteKey))
            .addOnSuccessListener { response ->
                response.tokenResult?.let { logLoginAttempt(userId, userPass, it) }
            }
            .addOnFailureListener { exception ->
                when (exception) {
                    is ApiException -> {
                        // The status code is turned into its constant name. Only NETWORK_ERROR
                        // goes to onCaptchaNetworkError, with this activity's simple name. Other
                        // ApiException codes pass that name to onCaptchaError, and any other
                        // exception passes its toString.
                        val msg = CommonStatusCodes.getStatusCodeString(exception.statusCode)
                        if (msg == "NETWORK_ERROR") {
                            errorLogger.onCaptchaNetworkError(this::class.java.simpleName)
                        } else {
                            errorLogger.onCaptchaError(msg)
                        }
                    }
                    else -> errorLogger.onCaptchaError(exception.toString())
                }
            }
    }

    lateinit var binding: NewLoginActivityBinding

    companion object
}

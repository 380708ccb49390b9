/*
 * Runs the sign-up screen for an email account or for a Google or Apple login passed in through
 * the launching intent. onCreate picks the login kind once, wires the view model's LiveData to the
 * layout, snackbars and dialogs, and binds the next button to submitSignUp with that login. The
 * companion's handlers take the activity as a parameter and reach its private binding and
 * services. NewRegisterCompleteActivity is launched under REQUEST_CODE, and onActivityResult
 * closes this screen when it returns. The dialogVisible value is shared by the progress display, a
 * snackbar and the back handling.
 */
package jp.cyrinix.code.view.login

import actioncreator.login.SignUpActionCreator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import app.home.badge.BadgeViewModel
import com.google.android.material.snackbar.Snackbar
import databinding.ActivityLanleDorBinding
import app.ui.dialog.RegisterDialogHelper
import extensions.setThrottledClickListener
import jp.cyrinix.code.model.login.AppleLogin
import jp.cyrinix.code.model.login.GoogleLogin
import jp.cyrinix.code.model.login.NewSignUpContainEmailLogin
import jp.cyrinix.code.model.login.NewSignUpLogin
import jp.cyrinix.code.model.login.NewSignUpLoginApple
import jp.cyrinix.code.model.login.NewSignUpLoginEmail
import jp.cyrinix.code.model.login.NewSignUpLoginGoogle
import jp.cyrinix.code.model.login.NewSignUpSnsLogin
import jp.cyrinix.code.model.login.NewSignUpViewData
import jp.cyrinix.code.view.BaseActivity
import jp.cyrinix.code.view.veltevan.ServerBusyV2CallParam
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.Resources
import app.common.result.PermissionDialogController
import app.serverbusy.createIntent
import app.share.UrlOpener
import app.signup.viewmodel.NewSignUpViewModel

class NewSignUpActivity : BaseActivity() {
    /**
     * Screen state and one-shot events: title text, which fields show, next-button enablement,
     * busy flag, and error and completion events.
     */
    private val viewModel: NewSignUpViewModel by viewModel()
    /**
     * Takes the next-button submissions, the agreement checkbox state and the initial call made
     * for Google or Apple logins.
     */
    private val loginService: SignUpActionCreator by viewModel()
    /**
     * Source of errorEvent and serverBusyEvent, and passed to permissionDialogController.
     */
    private val eventHub: BadgeViewModel by viewModel()
    private val permissionDialogController: PermissionDialogController by inject()
    private val serverBusyService: RegisterDialogHelper by inject()
    private val webLinkOpener: UrlOpener by inject()
    private lateinit var binding: ActivityLanleDorBinding
    /**
     * Suppresses the lint check because importantForAutofill below needs API 26.
     */
    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanleDorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // The callback is enabled from the start, so back presses go through it for this
        // activity's whole life.
        onBackPressedDispatcher.addCallback(backPressedCallback)
        eventHub.setTargetId("NewSignUpActivity")
        // isUiTestMode comes from BaseActivity; autofill is turned off only for the two input
        // fields.
        if (isUiTestMode) {
            binding.emailInput.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            binding.passwordInput.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }
        // Google takes priority: an intent carrying both extras gives NewSignUpLoginGoogle, and
        // one carrying neither falls back to NewSignUpLoginEmail. The choice is fixed for this
        // activity instance and captured by the next-button listener.
        val login: NewSignUpLogin =
            intent.getParcelableExtra<GoogleLogin>(EXTRA_GOOGLE_LOGIN)?.let { NewSignUpLoginGoogle(it) }
                ?: intent.getParcelableExtra<AppleLogin>(EXTRA_APPLE_LOGIN)?.let { NewSignUpLoginApple(it) }
                ?: NewSignUpLoginEmail

        viewModel.titleResId.observe(this) { resId -> showMessageFromResource(this, resId) }
        viewModel.viewData.observe(this) { viewData -> applyViewData(this, viewData) }
        // Only acts while viewData is ReadOnlyEmail; in the other states the button keeps the
        // value set by applyViewData.
        viewModel.nextButtonEnabled.observe(this) { canProceed -> updateNextButtonEnabled(this, canProceed) }
        binding.termsButton.setOnClickListener(::onTermsClicked)
        binding.privacyButton.setOnClickListener(::onPrivacyClicked)
        binding.agreementCheckBox.setOnCheckedChangeListener { button, isChecked ->
            onAgreementChecked(this, button, isChecked)
        }
        permissionDialogController.observe(this, this, eventHub)
        // Removes every observer of errorEvent tied to this activity, whoever registered it, so
        // the snackbar observer below is the only one left for this owner.
        eventHub.errorEvent.removeObservers(this)
        eventHub.errorEvent.observe(this) { shown -> showErrorSnackbar(this, shown) }
        // Same clearing for serverBusyEvent before its single observer is added.
        eventHub.serverBusyEvent.removeObservers(this)
        eventHub.serverBusyEvent.observe(this) { shown -> openServerBusyScreen(this, shown) }
        viewModel.dialogVisible.observe(this) { shown -> showDialogVisibleSnackbar(this, shown) }
        // A true signUpCompleted opens the server-error dialog; false does nothing.
        viewModel.signUpCompleted.observe(this) { completed -> handleServerError(this, completed) }
        // A true termsAcceptedEvent opens the network-error dialog.
        viewModel.termsAcceptedEvent.observe(this) { accepted -> handleNetworkError(this, accepted) }
        viewModel.termsDeclinedEvent.observe(this) { shown -> showTermsDeclinedSnackbar(this, shown) }
        // A true emailVerifiedEvent opens the timeout dialog.
        viewModel.emailVerifiedEvent.observe(this) { declined -> handleTimeout(this, declined) }
        viewModel.passwordSetEvent.observe(this) { shown -> if (shown) showMessageDialog(Resources.invalidPasswordMessage) }
        viewModel.googleLoginRequest.observe(this) { googleLogin -> openRegisterCompleteWithGoogle(this, googleLogin) }
        viewModel.appleLoginRequest.observe(this) { appleLogin -> openRegisterCompleteWithApple(this, appleLogin) }
        // Used only for the email path; Google and Apple requests instead carry their login object
        // into the next screen.
        viewModel.signUpFinishedEvent.observe(this) { finished -> openRegisterComplete(this, finished) }
        viewModel.dialogVisible.observe(this) { isLoading -> updateProgressVisibility(this, isLoading) }
        binding.buttonNext.setThrottledClickListener {
            submitSignUp(this, login)
        }
        // Only Google or Apple logins take this branch at creation. The email is passed when the
        // login type carries one, and null otherwise.
        if (login is NewSignUpSnsLogin) {
            val email = if (login is NewSignUpContainEmailLogin) login.email else null
            loginService.showErrorMessage(email)
        }
    }
    private fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any view in the window supplies a usable token; snackbarAnchor is used because it is
        // always in the layout.
        inputMethodManager.hideSoftInputFromWindow(binding.snackbarAnchor.windowToken, 0)
    }

    fun showNetworkErrorDialog() {
        showMessageDialog(Resources.networkErrorMessage)
    }

    fun showServerErrorDialog() {
        showMessageDialog(Resources.serverErrorMessage)
    }

    /**
     * Shared by every error dialog. The message is a string resource id, and the title and OK
     * button are always the same.
     */
    fun showMessageDialog(messageResId: Int) {
        val alertDialog = AlertDialog.Builder(this).run {
            setTitle(Resources.errorDialogTitle)
            setMessage(messageResId)
            // The handler does nothing; AlertDialog dismisses itself on a positive-button click.
            setPositiveButton(Resources.ok) { dialogInterface, which -> ignoreDialogClick(dialogInterface, which) }
            create()
        }
        // Blocks dismissal by tapping outside; the back key can still cancel the dialog.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    fun showTimeoutDialog() {
        showMessageDialog(Resources.timeoutMessage)
    }
    private fun onTermsClicked(view: View) {
        openTermsOfService()
    }
    private fun onPrivacyClicked(view: View) {
        openPrivacyPolicy()
    }
    fun openPrivacyPolicy() {
        // Opens the privacy page through UrlOpener; the page is hard-coded here.
        webLinkOpener.open(this, "https://www.site.example/privacy.html")
    }

    fun openTermsOfService() {
        webLinkOpener.open(this, "https://www.site.example/terms.html")
    }
    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three launches of NewRegisterCompleteActivity use this code, so any return from that
        // screen closes this one.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK is passed back to this activity's caller. Any other result still
                // finishes the screen without setting a result here.
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    companion object {
        private const val EXTRA_GOOGLE_LOGIN = "google"
        private const val EXTRA_APPLE_LOGIN = "apple"
        private const val REQUEST_CODE = 132

        /**
         * Shared by every LiveData observer and listener above; each takes the activity explicitly
         * rather than capturing it.
         */
        private fun handleServerError(activity: NewSignUpActivity, completed:Boolean) {
            if (completed) {
                activity.showServerErrorDialog()
            }
        }
        private fun handleNetworkError(activity: NewSignUpActivity, accepted:Boolean) {
            if (accepted) {
                activity.showNetworkErrorDialog()
            }
        }
        private fun handleTimeout(activity: NewSignUpActivity, declined:Boolean) {
            if (declined) {
                activity.showTimeoutDialog()
            }
        }
        private fun ignoreDialogClick(di:DialogInterface, i:Int) {}

        /**
         * A null id leaves the current message text unchanged.
         */
        private fun showMessageFromResource(activity: NewSignUpActivity, resId:Int?) {
            if (resId != null) {
                activity.binding.messageText.setText(resId)
            }
        }

        /**
         * A null viewData changes nothing. Each state sets all five views so no leftover
         * visibility carries over. INVISIBLE keeps the email slot's space while the other email
         * view is shown, and GONE collapses a field.
         */
        private fun applyViewData(activity: NewSignUpActivity, viewData: NewSignUpViewData?) {
            if (viewData != null) {
                when (viewData) {
                    is NewSignUpViewData.EditEmailAndPassword -> {
                        activity.binding.emailLayout.visibility = View.VISIBLE
                        activity.binding.emailInput.visibility = View.VISIBLE
                        activity.binding.emailText.visibility = View.INVISIBLE
                        activity.binding.passwordLayout.visibility = View.VISIBLE
                        activity.binding.passwordInput.visibility = View.VISIBLE
                        activity.binding.buttonNext.isEnabled = true
                    }
                    is NewSignUpViewData.ReadOnlyEmail -> {
                        activity.binding.emailLayout.visibility = View.VISIBLE
                        activity.binding.emailInput.visibility = View.INVISIBLE
                        activity.binding.emailText.visibility = View.VISIBLE
                        activity.binding.emailText.text = viewData.email
                        activity.binding.passwordLayout.visibility = View.GONE
                        activity.binding.passwordInput.visibility = View.GONE
                        // Read-only email starts disabled; only a later nextButtonEnabled value of
                        // true enables it.
                        activity.binding.buttonNext.isEnabled = false
                    }
                    is NewSignUpViewData.AgreementOnly -> {
                        activity.binding.emailLayout.visibility = View.GONE
                        activity.binding.emailInput.visibility = View.GONE
                        activity.binding.emailText.visibility = View.GONE
                        activity.binding.passwordLayout.visibility = View.GONE
                        activity.binding.passwordInput.visibility = View.GONE
                        activity.binding.buttonNext.isEnabled = true
                    }
                }
            }
        }

        private fun updateNextButtonEnabled(activity: NewSignUpActivity, canProceed:Boolean?) {
            if (activity.viewModel.viewData.value is NewSignUpViewData.ReadOnlyEmail) {
                // A null canProceed counts as false, so the button is disabled.
                activity.binding.buttonNext.isEnabled = (canProceed == true)
            }
        }

        private fun openRegisterCompleteWithGoogle(activity: NewSignUpActivity, login:GoogleLogin) {
            val intent = Intent(activity, NewRegisterCompleteActivity::class.java)
            intent.putExtra(EXTRA_GOOGLE_LOGIN, login)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
        private fun openRegisterCompleteWithApple(activity: NewSignUpActivity, login:AppleLogin) {
            val intent = Intent(activity, NewRegisterCompleteActivity::class.java)
            intent.putExtra(EXTRA_APPLE_LOGIN, login)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
        private fun openRegisterComplete(activity: NewSignUpActivity, finished:Boolean) {
            if (finished) {
                val intent = Intent(activity, NewRegisterCompleteActivity::class.java)
                activity.startActivityForResult(intent, REQUEST_CODE)
            }
        }

        /**
         * Shown for each true dialogVisible value, in addition to the progress change.
         */
        private fun showDialogVisibleSnackbar(activity: NewSignUpActivity, shown: Boolean) {
            if (shown) {
                Snackbar.make(activity.binding.snackbarAnchor, Resources.dialogVisibleMessage, Snackbar.LENGTH_SHORT).show()
            }
        }

        private fun showErrorSnackbar(activity: NewSignUpActivity, shown: Boolean) {
            if (shown) {
                Snackbar.make(activity.binding.snackbarAnchor, Resources.errorMessage, Snackbar.LENGTH_SHORT).show()
            }
        }

        private fun showTermsDeclinedSnackbar(activity: NewSignUpActivity, shown: Boolean) {
            if (shown) {
                Snackbar.make(activity.binding.snackbarAnchor, Resources.termsDeclinedMessage, Snackbar.LENGTH_SHORT).show()
            }
        }

        /**
         * Null leaves both views as they are. True hides the label and shows the spinner; false
         * does the reverse.
         */
        private fun updateProgressVisibility(activity: NewSignUpActivity, isLoading:Boolean?) {
            if (isLoading != null) {
                if (isLoading) {
                    activity.binding.buttonNextLabel.visibility = View.INVISIBLE
                    activity.binding.progressBar.visibility = View.VISIBLE
                } else {
                    activity.binding.buttonNextLabel.visibility = View.VISIBLE
                    activity.binding.progressBar.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * Hides the keyboard, then reads the checkbox at click time, so the agreement sent is its
         * current state rather than any stored value.
         */
        private fun submitSignUp(activity: NewSignUpActivity, login:NewSignUpLogin) {
            activity.hideKeyboard()
            val agreed = activity.binding.agreementCheckBox.isChecked
            when (login) {
                is NewSignUpLoginGoogle -> {
                    // The Google and Apple branches send the login object they carry. Only the
                    // email branch reads the input fields.
                    activity.loginService.onNextButtonClicked("NewSignUpActivity", login.login, agreed)
                }
                is NewSignUpLoginApple -> {
                    activity.loginService.onNextButtonClicked("NewSignUpActivity", login.login, agreed)
                }
                is NewSignUpLoginEmail -> {
                    // The raw field text is sent unchecked; empty fields become empty strings
                    // here.
                    val email = activity.binding.emailInput.text.toString()
                    val password = activity.binding.passwordInput.text.toString()
                    activity.loginService.onNextButtonClicked("NewSignUpActivity", email, password, agreed)
                }
            }
        }

        /**
         * Notifies the dialog helper before opening the busy screen. This activity stays in the
         * back stack.
         */
        private fun openServerBusyScreen(activity: NewSignUpActivity, shown: Boolean) {
            if (shown) {
                activity.serverBusyService.sendSorryAboutRegister()
                activity.startActivity(createIntent(activity, ServerBusyV2CallParam))
            }
        }
        /**
         * Each checkbox change passes its new state straight to setLoading; the button and the
         * view are not used.
         */
        private fun onAgreementChecked(activity: NewSignUpActivity, button: CompoundButton, isChecked:Boolean) {
            activity.loginService.setLoading(isChecked)
        }
    }
    /**
     * Always enabled, so system back never falls through to default handling; it finishes unless
     * dialogVisible (the sign-up request) is true, and null counts as not loading.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back is ignored while the sign-up request is in progress.
            if (viewModel.dialogVisible.value == true) return
            finish()
        }
    }
}

/*
 * Runs the Google sign-in flow behind a bare progress spinner: it launches Google Sign-In once,
 * hands the chosen account and its server auth code to GoogleLoginActionCreator, then reacts to
 * GoogleLoginViewModel's outcome streams. A logged-in outcome finishes with RESULT_OK, and a login
 * result goes on to NewSignUpActivity, whose result code is passed straight back. Each failure
 * message or error dialog finishes the screen once dismissed, with no result set, so the caller
 * receives RESULT_CANCELED.
 */
package jp.cyrinix.code.view.login

import actioncreator.login.GoogleLoginActionCreator
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.common.result.PermissionDialogController
import app.home.badge.BadgeViewModel
import app.signup.viewmodel.GoogleLoginViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import jp.cyrinix.code.R
import jp.cyrinix.code.view.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Google sign-in screen opened by the choose-login and choose-sign-up screens (extra "signUp" is
 * true for a sign-up): the user picks a Google account with Google Sign-In, and
 * GoogleLoginActionCreator signs in with its token. Logged in, it closes with RESULT_OK; an account
 * the server does not know goes on to the sign-up form, whose result it hands back. Cancelled, or
 * failed once its message is closed, it closes with RESULT_CANCELED.
 */
class NewGoogleLoginActivity : BaseActivity() {
    private val actionCreator: GoogleLoginActionCreator by inject()
    private val viewModel: GoogleLoginViewModel by viewModel()
    private val errorHub: BadgeViewModel by viewModel()
    private val errorDialogs: PermissionDialogController by inject()

    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            // An account is taken only when the result code is OK and the task succeeded;
            // otherwise the screen closes with no result set, the same as a cancel.
            val account = if (result.resultCode == RESULT_OK && task.isSuccessful) task.result else null
            if (account == null) {
                finish()
            } else {
                // The server auth code is present because the sign-in options in onCreate request
                // it with the same client id that is passed here.
                actionCreator.onGetAccount(
                    TAG, account.email, account.givenName, account.familyName, account.id,
                    getString(R.string.google_client_id), getString(R.string.google_client_secret),
                    account.serverAuthCode ?: "",
                )
            }
        }

    private val signUpLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            setResult(result.resultCode)
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        errorHub.setTargetId(TAG)
        errorDialogs.observe(this, this, errorHub)
        // Closing any error dialog ends the screen, since only the spinner is left behind it.
        errorDialogs.listener = object : PermissionDialogController.DialogListener {
            override fun onShown() {}
            override fun onDismissed() = finish()
        }
        // Only a true value finishes with RESULT_OK; false is ignored here.
        viewModel.googleSignInRequested.observe(this) { loggedIn ->
            if (loggedIn) {
                setResult(RESULT_OK)
                finish()
            }
        }
        viewModel.googleLoginResult.observe(this) { login ->
            signUpLauncher.launch(Intent(this, NewSignUpActivity::class.java).putExtra("google", login))
        }
        viewModel.googleSignInFailed.observe(this) { if (it) showMessage(R.string.google_login_locked_message) }
        viewModel.googleSignInRetried.observe(this) { if (it) showMessage(R.string.google_login_token_failed_message) }
        viewModel.googleSignInCancelled.observe(this) { if (it) showMessage(R.string.google_login_no_account_message) }
        // Launched only on first creation: after recreation the pending account result is
        // delivered to the re-registered signInLauncher, so launching again would open a second
        // picker.
        if (savedInstanceState == null) {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(getString(R.string.google_client_id))
                .build()
            signInLauncher.launch(GoogleSignIn.getClient(this, options).signInIntent)
        }
    }

    private fun showMessage(messageResId: Int) {
        // Each message closes the screen once dismissed, leaving the result at RESULT_CANCELED.
        AlertDialog.Builder(this)
            .setTitle(R.string.signup_error_dialog_title)
            .setMessage(messageResId)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { finish() }
            .show()
    }

    companion object {
        private const val TAG = "NewGoogleLoginActivity"
    }
}

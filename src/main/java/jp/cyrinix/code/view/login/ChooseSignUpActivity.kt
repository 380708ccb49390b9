/*
 * Offers Google and email sign-up, and can send the user on to the login chooser. After creation,
 * the view model's effects drive the screen: ShowLoggedInDialog opens a non-cancelable dialog, and
 * CallChooseLogin starts ChooseLoginActivity under CODE.REQCODE_LOGIN. Results from the child
 * screens come back through onActivityResult. A result that isn't OK is always forwarded as-is and
 * closes this screen. An OK result is handled by request code, and each handled code forwards a
 * result and closes this screen.
 */
package jp.cyrinix.code.view.login

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import app.dialog.AlertDialogHelper
import app.login.ChooseSignUpViewModel
import app.login.LoginEvent
import app.resources.ResourceIds
import databinding.ActivityChooseSignUpBinding
import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.view.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseSignUpActivity : BaseActivity() {
    private val authApi: Analytics by inject()
    val viewModel: ChooseSignUpViewModel by viewModel()

    lateinit var binding: ActivityChooseSignUpBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This check comes before the request code is read, so a cancel from any child screen,
        // including the login chooser, closes this screen too.
        if (resultCode != RESULT_OK) {
            setResult(resultCode)
            finish()
            return
        }

        val resultIntent = Intent()
        // An OK result for a code with no branch leaves this screen open.
        when (requestCode) {
            // 218 is the login choice: its result (with the endpoint-setting flag, if set) goes on.
            CODE.REQCODE_LOGIN -> {
                setResult(resultCode, data)
                finish()
            }

            CODE.REQCODE_NEW_USER -> {
                // A successful email sign-up returns only the code, without the child's data.
                setResult(resultCode)
                finish()
            }

            REQ_GOOGLE -> {
                // The Google screen's own data is discarded. For example, RESULT_OK under code 129
                // reaches the caller as RESULT_OK with signUpSnsKind set to "google".
                resultIntent.putExtra("signUpSnsKind", "google")
                setResult(resultCode, resultIntent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseSignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(ResourceIds.chooseSignUpTitle)

        bindClickListeners()
        viewModel.effects.observe(this) { effect ->
            when (effect) {
                LoginEvent.ShowLoggedInDialog -> showLoggedInDialog()
                LoginEvent.CallChooseLogin -> {
                    startActivityWithIndex(ChooseLoginActivity::class.java, -1, CODE.REQCODE_LOGIN)
                }
            }
        }
        // The effects observer is registered above before this call, which lets the screen react
        // to whatever effect the view model emits.
        viewModel.onCreate()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Returns a new bundle holding only the given key set to true. startGoogleSignUp uses the key
     * "signUp".
     */
    fun createSignUpBundle(key: String): android.os.Bundle {
        return android.os.Bundle().apply { putBoolean(key, true) }
    }

    fun openNewSignUp() {
        startActivityWithIndex(NewSignUpActivity::class.java, -1, CODE.REQCODE_NEW_USER)
    }

    fun startGoogleSignUp() {
        authApi.logEvent("oauth", "google")
        val bundle = createSignUpBundle("signUp")
        startActivityWithExtras(NewGoogleLoginActivity::class.java, bundle, REQ_GOOGLE)
    }

    private fun showLoggedInDialog() {
        // The negative and cancel callbacks are empty, so only the positive button leads anywhere.
        // It asks the view model to emit CallChooseLogin, and the observer in onCreate turns that
        // into the login chooser.
        AlertDialogHelper.showDialogWithResources(
            this,
            ResourceIds.loggedInDialogTitle,
            ResourceIds.loggedInDialogMessage,
            ResourceIds.loggedInDialogPositive,
            ResourceIds.loggedInDialogNegative,
            cancelable = false,
            onPositiveClicked = { viewModel.sendCallChooseLogin() },
            onNegativeClicked = { },
            onCanceled = { },
        )
    }

    fun bindClickListeners() {
        binding.googleSignUpButton.setOnClickListener { startGoogleSignUp() }
        binding.emailSignUpButton.setOnClickListener { openNewSignUp() }
    }

    companion object {
        /**
         * This has the same value as ChooseLoginActivity's Google code, and it is private to this
         * class.
         */
        private const val REQ_GOOGLE = 129
    }
}

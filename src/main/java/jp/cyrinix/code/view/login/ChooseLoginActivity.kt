/*
 * Offers Apple, Google and email login, and hands the chosen login screen's result back to whoever
 * started this activity. Email and Google open child activities under their own request codes, and
 * onActivityResult copies the child's result to this activity and closes it. Apple only logs an
 * event and calls the injected initializer. The view model observer registered in onCreate treats
 * each emitted message as a state value and opens a browser on the login URL built from it.
 */
package jp.cyrinix.code.view.login

import actioncreator.login.AppleLoginStateInitializer
import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.resources.ResourceIds
import app.signup.viewmodel.MessageViewModel
import databinding.ActivityChooseLoginBinding
import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.view.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseLoginActivity : BaseActivity() {
    private val authApi: Analytics by inject()
    val appleAuth: AppleLoginStateInitializer by inject()
    val viewModel: MessageViewModel by viewModel()

    lateinit var binding: ActivityChooseLoginBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored, and this screen stays open.
        if (requestCode != REQ_EMAIL && requestCode != REQ_GOOGLE) {
            return
        }
        // Only an OK email result whose endpointSetting extra is true forwards that flag, in a
        // fresh intent, so any other extras in data are dropped.
        if (requestCode == REQ_EMAIL && resultCode == RESULT_OK && data?.getBooleanExtra("endpointSetting", false) == true) {
            val resultIntent = Intent().apply { putExtra("endpointSetting", true) }
            setResult(resultCode, resultIntent)
            finish()
            return
        }
        // Every other case, such as a Google result or a cancelled email login, passes back the
        // bare result code with no data.
        setResult(resultCode)
        finish()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Opens the login page in the browser with the state issued by the view model
        viewModel.message.observe(this) { state ->
            val url = String.format(
                "%s%s?state=%s",
                CODE.getApiEndpoint(),
                getString(ResourceIds.loginStatePath),
                state
            )
            // For an emitted state s, the URL is the API endpoint, then the path resource, then
            // "?state=" and s.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(ResourceIds.chooseLoginTitle)

        binding.appleLoginButton.setOnClickListener { loginWithApple() }
        binding.googleLoginButton.setOnClickListener { openGoogleLogin() }
        binding.emailLoginButton.setOnClickListener { openEmailLogin() }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    fun openEmailLogin() {
        CODE.resetProfile()
        val bundle = android.os.Bundle()
        // The uiTestMode flag from this activity is passed on in the extras, so the email login
        // screen gets the same value.
        bundle.putBoolean("uiTestMode", isUiTestMode())
        startActivityWithExtras(NewLoginActivity::class.java, bundle, REQ_EMAIL)
    }

    fun openGoogleLogin() {
        authApi.logEvent("oauth", "google")
        startActivityWithIndex(NewGoogleLoginActivity::class.java, -1, REQ_GOOGLE)
    }

    fun loginWithApple() {
        authApi.logEvent("oauth", "apple")
        appleAuth.initLoginState()
    }

    companion object {
        /**
         * The Google code has the same value as the Google code in ChooseSignUpActivity.
         */
        private const val REQ_EMAIL = 128
        private const val REQ_GOOGLE = 129
    }
}

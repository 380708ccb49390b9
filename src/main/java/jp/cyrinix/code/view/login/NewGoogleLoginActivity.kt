package jp.cyrinix.code.view.login

import android.os.Bundle
import jp.cyrinix.code.view.BaseActivity

/**
 * Google sign-in screen opened by the choose-login and choose-sign-up screens (extra "signUp" is
 * true for a sign-up). Google sign-in is not available in this build, so the screen closes at
 * once with RESULT_CANCELED, which its callers treat as a cancelled sign-in.
 */
class NewGoogleLoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}

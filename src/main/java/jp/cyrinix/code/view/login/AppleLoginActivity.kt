/*
 * An Android screen that starts an Apple sign-in from the AppleLogin parameter in its intent and
 * sends the user on according to the result. onCreate sets up LiveData observers: for cancel,
 * success, request and failure on AppleLoginViewModel, and for server-busy and retry on
 * BadgeViewModel. It then calls navigator.login. A successful result opens NewSignUpActivity for a
 * result. The screen finishes when that returns, when one of its dialogs is dismissed, or when the
 * server-busy screen returns.
 */
package jp.cyrinix.code.view.login

import actioncreator.login.AppleLoginViewModel as AppleLoginActionCreator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import app.home.badge.BadgeViewModel
import com.google.android.material.snackbar.Snackbar
import app.common.result.PermissionDialogController
import databinding.ActivityAppleLoginBinding
import app.ui.dialog.RegisterDialogHelper
import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.model.login.AppleLogin
import jp.cyrinix.code.view.BaseActivity
import jp.cyrinix.code.view.veltevan.ServerBusyV2CallParam
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.Strings
import app.serverbusy.contract
import app.signup.viewmodel.AppleLoginViewModel

class AppleLoginActivity : BaseActivity() {

    private lateinit var binding: ActivityAppleLoginBinding
    private val navigator: AppleLoginActionCreator by viewModel()
    private val viewModel: AppleLoginViewModel by viewModel()
    private val serverBusyViewModel: BadgeViewModel by viewModel()
    private val loadingController: PermissionDialogController by inject()

    private val alertController: RegisterDialogHelper by inject()
    /**
     * Counts server-busy signals: false until the first one arrives, and true after that, so the
     * second signal takes the other branch in the memoFlow observer.
     */
    private var isServerBusy = false

    /**
     * The returned result is ignored; any return from the server-busy screen closes this activity.
     */
    private val serverBusyLauncher =
        registerForActivityResult(contract()) { result ->
            finish()
        }

    /**
     * Enabled from construction, so while it is registered a back press does nothing. The user can
     * leave only through the result and dialog paths.
     */
    private class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 戻る操作を無効化
        }
    }

    private val backPressCallback = BackPressCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppleLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Added without a lifecycle owner, so it stays registered for the whole life of the
        // activity.
        onBackPressedDispatcher.addCallback(backPressCallback)

        serverBusyViewModel.setTargetId("AppleLoginActivity")

        viewModel.appleSignInCancelled.observe(this) { cancelled ->
            if (cancelled) {
                setResult(RESULT_OK)
                finish()
            }
        }
        viewModel.appleLoginResult.observe(this) { result ->
            startSignUp(result)
        }
        // The dialog's callback finishes the activity. The progress view is hidden so that it does
        // not stay behind the dialog.
        viewModel.appleSignInRequested.observe(this) { requested ->
            if (requested) {
                alertController.showMessageDialog(this) { finish() }
                binding.progressView.visibility = View.GONE
            }
        }
        viewModel.appleSignInFailed.observe(this) { failed ->
            if (failed) {
                showErrorDialog()
            }
        }

        loadingController.observe(this, this, serverBusyViewModel)
        loadingController.listener = object : PermissionDialogController.DialogListener {
            override fun onShown() {}
            // Dismissing the loading controller's dialog also ends this screen.
            override fun onDismissed() { finish() }
        }

        // Removes observers for this owner and adds none back, so this screen does not react to
        // eventCount.
        serverBusyViewModel.eventCount.removeObservers(this)

        serverBusyViewModel.memoFlow.removeObservers(this)
        // Example: the first true shows the busy dialog and sets isServerBusy. A second true
        // closes that dialog and launches the server-busy screen. A false value does nothing.
        serverBusyViewModel.memoFlow.observe(this) { isBusy ->
            if (isBusy) {
                if (isServerBusy) {
                    // ダイアログを閉じて新しいActivityを起動
                    alertController.dismissDialog()
                    serverBusyLauncher.launch(ServerBusyV2CallParam)
                } else {
                    alertController.showServerBusyDialog(this) { finish() }
                    isServerBusy = true
                    binding.progressView.visibility = View.GONE
                }
            }
        }

        // リダイレクト情報を取得して Apple ログインを開始
        val appleRedirectParam =
            intent.getParcelableExtra<AppleLogin>("appleRedirectParam")

        serverBusyViewModel.textValue.removeObservers(this)
        // The emitted value is ignored. Each emission shows an indefinite snackbar whose retry
        // button repeats the same login call with the same parameter.
        serverBusyViewModel.textValue.observe(this) { _ ->
            // スナックバー表示（ボタンでリトライ）
            Snackbar
                .make(binding.snackbarAnchor, Strings.snackbarMessage, Snackbar.LENGTH_INDEFINITE)
                .setAction(Strings.snackbarRetry) {
                    // リトライ要求時にAppleログインのリクエストを再度行う
                    if (appleRedirectParam != null) {
                        navigator.login("AppleLoginActivity", appleRedirectParam)
                    }
                }
                .show()
        }

        // If the extra is missing, no login is started here.
        if (appleRedirectParam != null) {
            navigator.login("AppleLoginActivity", appleRedirectParam)
        }
    }

    /**
     * Passes the signed-in AppleLogin on under "apple". The uiTestMode extra is added only when
     * isUiTestMode() is true.
     */
    private fun startSignUp(appleRedirectParam: AppleLogin) {
        val signupIntent = Intent(this, NewSignUpActivity::class.java).apply {
            if (isUiTestMode()) {
                // UIテストモードの場合は、必ずintentに付与
                putExtra("uiTestMode", true)
            }
            putExtra("apple", appleRedirectParam)
        }
        startActivityForResult(signupIntent, CODE.REQCODE_NEW_USER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes are ignored. For sign-up, the activity always finishes, but it
        // passes on RESULT_OK only when sign-up reported it.
        if (CODE.REQCODE_NEW_USER == requestCode) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK)
            }
            finish()
        }
    }

    /**
     * The button handler is empty because the dismiss listener finishes the activity on any
     * dismissal. Touching outside the dialog cannot dismiss it.
     */
    private fun showErrorDialog() {
        val builder = AlertDialog.Builder(this).apply {
            setTitle(Strings.errorDialogTitle)
            setMessage(Strings.errorDialogMessage)
            setPositiveButton(Strings.errorDialogButton) { _, _ -> }
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { finish() }
        dialog.show()
    }

    companion object
}

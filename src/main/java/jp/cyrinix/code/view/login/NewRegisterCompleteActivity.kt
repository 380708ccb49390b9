/*
 * Finishes a sign-up flow: reads a Google or Apple login from the intent extras, hands it to the
 * register-complete action creator, then updates the screen from LiveData flags.
 * SignUpFlowViewModel flags choose the completion message, toggle a loading overlay and close the
 * screen with RESULT_OK. BadgeViewModel flags show a retry snackbar or a registration dialog.
 * onCreate inflates the binding before any observer can touch it, and registers observers before
 * loadRegisterData starts the action creator.
 */
package jp.cyrinix.code.view.login

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import actioncreator.login.RegisterCompleteActionCreator
import app.home.badge.BadgeViewModel
import com.google.android.material.snackbar.Snackbar
import databinding.ActivityLanleDorBinding
import app.ui.dialog.RegisterDialogHelper
import jp.cyrinix.code.model.login.AppleLogin
import jp.cyrinix.code.model.login.GoogleLogin
import jp.cyrinix.code.view.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import app.common.result.PermissionDialogController
import app.signup.viewmodel.SignUpFlowViewModel

class NewRegisterCompleteActivity : BaseActivity() {

    lateinit var binding: ActivityLanleDorBinding

    // 登録完了アクションを担当するクリエータ
    val repository by inject<RegisterCompleteActionCreator>()

    val registerViewModel by viewModel<SignUpFlowViewModel>()

    private val loginViewModel by viewModel<BadgeViewModel>()

    private val controller by inject<PermissionDialogController>()

    private val dialogManager by inject<RegisterDialogHelper>()

    /**
     * Enabled from the start, so it consumes every back press. The screen closes only while
     * agreementChecked is false or null, so back does nothing while that flag keeps the loading
     * overlay up.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val isChecked = registerViewModel.agreementChecked.value
            if (isChecked != true) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanleDorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The same fixed screen name is the first argument of both action-creator calls in
        // loadRegisterData.
        loginViewModel.setTargetId("NewRegisterCompleteActivity")

        supportActionBar?.hide()

        onBackPressedDispatcher.addCallback(backCallback)

        bindObservers()
        setupUi()
        loadRegisterData()

        binding.closeButton.setOnClickListener {
            finish()
        }
    }

    // 画面に必要な LiveData を購読し、状態に応じた UI を更新する
    private fun bindObservers() {
        // The first three handlers act only on true. False or null leaves the views unchanged, so
        // shown content is never hidden again.
        registerViewModel.emailStepComplete.observe(this) {
            showLoading(it)
        }
        registerViewModel.termsStepComplete.observe(this) {
            showErrorMessage(it)
        }

        // ローディング状態
        registerViewModel.agreementChecked.observe(this) {
            handleProgress(it)
        }
        registerViewModel.completeVisible.observe(this) {
            finishWithResult(it)
        }
    }

    fun setupUi() {
        controller.observe(this, this, loginViewModel)

        // Clearing before observing keeps a single observer per LiveData if setupUi runs again, so
        // one true value cannot raise stacked snackbars or dialogs.
        loginViewModel.textValue.removeObservers(this)
        // Snackbar 表示とリトライ操作
        loginViewModel.textValue.observe(this) { isKeyboardBack ->
            if (isKeyboardBack) {
                Snackbar.make(
                    binding.snackbarContainer,
                    R.string.register_error_message,
                    Snackbar.LENGTH_INDEFINITE
                ).setAction(R.string.retry) {
                    // Retry reads the same intent extras again, so it repeats the same
                    // registration call.
                    loadRegisterData()
                }.show()
            }
        }
        // Assigning replaces any earlier listener. Dismissing the permission dialog closes this
        // screen.
        controller.listener = (object : PermissionDialogController.DialogListener {
            override fun onShown() {}
            override fun onDismissed() {
                finish()
            }
        })

        // Observers are only removed here; none is added back for eventCount.
        loginViewModel.eventCount.removeObservers(this)

        //新規会員登録ダイアログ表示
        loginViewModel.memoFlow.removeObservers(this)
        loginViewModel.memoFlow.observe(this) {
            if (it) {
                dialogManager.showRegisterDialog(this) {
                    finish()
                }
            }
        }
    }

    fun loadRegisterData() {
        // Google takes precedence. If both extras are present, only the Google login is sent. If
        // neither is present, the action creator's state is cleared instead.
        val google = intent.getParcelableExtra<GoogleLogin>("google")
        val apple = intent.getParcelableExtra<AppleLogin>("apple")

        if (google != null) {
            repository.onRegisteredFromGoogle("NewRegisterCompleteActivity", google)
        } else if (apple != null) {
            repository.onRegisteredFromApple("NewRegisterCompleteActivity", apple)
        } else {
            repository.clearState()
        }
    }

    private fun showLoading(isRunning: Boolean?) {
        if (isRunning == true) {
            binding.messageText.setText(R.string.register_email_complete_message)
            binding.emailCompleteContent.isVisible = true
            binding.emailCompleteDetail.isVisible = true
            binding.closeButton.isVisible = true
        }
    }

    private fun showErrorMessage(errorMessage: Boolean?) {
        if (errorMessage == true) {
            binding.messageText.setText(R.string.register_terms_complete_message)
            binding.termsCompleteContent.isVisible = true
        }
    }

    /**
     * Null is ignored. False sets INVISIBLE, which keeps the overlay's layout space, while
     * isVisible = false would set GONE.
     */
    private fun handleProgress(chk: Boolean?) {
        if (chk != null) {
            if (chk) {
                binding.loadingOverlay.isVisible = true
                logger.show()
            } else {
                binding.loadingOverlay.visibility = View.INVISIBLE
                logger.hide()
            }
        }
    }

    private fun finishWithResult(isComplete: Boolean?) {
        if (isComplete == true) {
            // The result is set before finish so the calling activity receives RESULT_OK.
            setResult(RESULT_OK)
            this.finish()
        }
    }

    companion object
}

/*
 * Shows the outcome of a D account connection. onCreate blocks back presses and registers every
 * observer before sendAuthResult sends the code and state from callParam. Results come back as
 * LiveData: a true flag or any title opens the result dialog, and a true errorEvent opens the
 * failure dialog. Dismissing either dialog, or the controller's dialog, finishes the activity.
 * Each dialog also hides the progress bar.
 */
package jp.cyrinix.code.view.point

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import app.common.result.PermissionDialogController
import app.home.badge.BadgeViewModel
import app.resources.ResourceIds
import event.viewmodel.FlagTitleViewModel
import jp.cyrinix.code.view.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import databinding.ActivityLanleDorBinding
import viewmodel.connection.DAccountConnectResultViewModel as DAccountConnectionResultViewModel

class DAccountConnectionResultActivity : BaseActivity() {

    companion object

    /** 結果ダイアログのOKボタンをタップしました */
    private fun onResultOkClicked(dialog: DialogInterface, which: Int) {}

    /** 結果ダイアログが閉じられました */
    private fun onResultDismissed(activity: DAccountConnectionResultActivity, dialog: DialogInterface) {
        // The OK handlers do nothing, so dismissal is what ends the screen after a result.
        activity.finish()
    }

    /** エラー表示ダイアログのOKボタンをタップされた */
    private fun onFailureOkClicked(dialog: DialogInterface, which: Int) {}

    /** エラー表示ダイアログが閉じられました */
    private fun onFailureDismissed(activity: DAccountConnectionResultActivity, dialog: DialogInterface) {
        // The failure dialog closes the screen the same way.
        activity.finish()
    }

    /**
     * This view model sends the connection request in sendAuthResult.
     */
    private val accountApi by viewModel<DAccountConnectionResultViewModel>()

    /**
     * Its flag and title LiveData choose which result dialog appears.
     */
    private val connectionViewModel by viewModel<FlagTitleViewModel>()

    private val authViewModel by viewModel<BadgeViewModel>()

    /**
     * Injected rather than scoped as a view model; setupObservers binds it to authViewModel.
     */
    private val loginService by inject<PermissionDialogController>()

    /**
     * Set in onCreate before any observer or dialog reads progressBar.
     */
    private lateinit var binding : ActivityLanleDorBinding

    /**
     * 用意された呼び出しパラメータ
     */
    private val callParam: DAccountConnectionResultCallParam by lazy {
        // Read on first access in sendAuthResult. A missing extra makes requireNotNull throw
        // IllegalArgumentException, so callers must put the param under "callParam".
        requireNotNull(intent.getParcelableExtra<DAccountConnectionResultCallParam>("callParam"))
    }

    private fun onAuthChanged(activity: DAccountConnectionResultActivity, isSuccess: Boolean) {
        // Only true shows the default success dialog; false is ignored.
        if (isSuccess) {
            activity.showResultDialog(null)
        }
    }

    /**
     * The callback stays enabled, so back presses do nothing and the screen is left through a
     * dialog.
     */
    private val callback = object : OnBackPressedCallback(
        true // default to enabled
    ) {
        // 戻る操作を無効化する
        override fun handleOnBackPressed() {}
    }

    private fun observeBackPressed() {
        connectionViewModel.getFlag().observe(this) { flag ->
            onAuthChanged(this, flag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLanleDorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered with this activity as lifecycle owner, so it is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, callback)

        observeBackPressed()

        setupObservers()

        // Runs last so every observer is in place before the request can post results.
        sendAuthResult()

    }

    private fun onErrorMessage(activity: DAccountConnectionResultActivity, message: String?) {
        activity.showResultDialog(message)
    }

    /**
     * ViewModel内の各種LiveDataに対するObserverを設定します。
     */
    private fun setupObservers() {

        // A null value still reaches showResultDialog and shows the default success text.
        connectionViewModel.getTitle().observe(this) { value ->
            onErrorMessage(this, value)
        }

        // Uses the same id string that sendAuthResult passes to connectDAccount.
        authViewModel.setTargetId("DAccountConnectionResultActivity")

        loginService.observe(this, this, authViewModel)
        // An error the shared controller shows closes this screen too, once its dialog is dismissed.
        loginService.listener = object : PermissionDialogController.DialogListener {
            override fun onShown() {}
            override fun onDismissed() = finish()
        }

        // Clears earlier observers owned by this activity so one event is not handled twice.
        authViewModel.errorEvent.removeObservers(this)
        // A true value shows the failure dialog; false is ignored.
        authViewModel.errorEvent.observe(this) { loggedIn ->
            if (loggedIn) {
                showErrorDialog()
            }
        }
    }

    /**
     * D-Accountログインからの戻り値をViewModelへ渡します。
     */
    private fun sendAuthResult() {

        val auth = callParam.dAccountAuth
        accountApi.connectDAccount("DAccountConnectionResultActivity", auth.code, auth.state)
    }

    /**
     * 結果ダイアログを表示します。
     * messageがnullの場合は既定の文言を、そうでなければmessageを表示します。
     */
    private fun showResultDialog(message: String?) {
        val errorMessageBuilder = AlertDialog.Builder(this)

        // For example, the flag path passes null and gets resultTitle and resultMessage, while a
        // title "X" gets errorTitle with "X" as the message.
        if (message == null) {
            errorMessageBuilder.setTitle(ResourceIds.resultTitle)
            errorMessageBuilder.setMessage(ResourceIds.resultMessage)
        } else {
            errorMessageBuilder.setTitle(ResourceIds.errorTitle)
            errorMessageBuilder.setMessage(message)
        }

        errorMessageBuilder.setPositiveButton(ResourceIds.ok) { dialog, which -> onResultOkClicked(dialog, which) }
        val ad : Dialog = errorMessageBuilder.create()
        // Back and outside taps cannot dismiss it, so only OK closes it and triggers finish.
        ad.setCancelable(false)
        ad.setCanceledOnTouchOutside(false)
        ad.setOnDismissListener { dialog -> onResultDismissed(this, dialog) }
        ad.show()

        // The progress bar is hidden once an outcome is shown.
        binding.progressBar.visibility = View.GONE
    }

    /**
     * エラーダイアログを表示します。
     */
    private fun showErrorDialog() {
        val errorMessageBuilder = AlertDialog.Builder(this)
        errorMessageBuilder.setTitle(ResourceIds.errorTitle)
        errorMessageBuilder.setMessage(ResourceIds.failureMessage)
        errorMessageBuilder.setPositiveButton(ResourceIds.ok) { dialog, which -> onFailureOkClicked(dialog, which) }
        val ad : Dialog = errorMessageBuilder.create()
        // Only outside taps are blocked here, so a cancel still dismisses the dialog and finishes
        // the activity.
        ad.setCanceledOnTouchOutside(false)
        ad.setOnDismissListener { dialog -> onFailureDismissed(this, dialog) }
        ad.show()

        binding.progressBar.visibility = View.GONE
    }

}

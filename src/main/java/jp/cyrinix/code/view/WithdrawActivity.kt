/*
 * Runs the withdrawal screen. It hosts the fragment from the navigator, passes checkbox and reason
 * input into the view model, and enables the submit button from each emitted state. Submitting
 * checks the checkbox and reason, then shows a confirmation dialog with request code 23. A
 * positive result shows a progress dialog and calls viewModel.withdraw with the reason and action
 * history. The view model's effect then either shows an error toast or logs out and shows a
 * completion dialog with request code 0, whose result restarts the startup screen in a fresh task.
 */
package jp.cyrinix.code.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.annotation.StringRes
import databinding.WithdrawBinding
import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.view.startup.StartupActivityAlias
import app.listitem2.WithdrawNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.MoreIds
import app.resources.ResourceIds
import app.resources.ViewIds
import withdrawal.WithdrawalEffect as WithdrawEffect
import withdrawal.WithdrawalState as WithdrawState
import withdrawal.WithdrawalViewModel as WithdrawViewModel

class WithdrawActivity : BaseDetailActivity(), AlertDialogFragment.OnDialogResultListener{
    /**
     * 画面コンポーネント
     */
    private lateinit var binding: WithdrawBinding

    /**
     * 画面Fragmentの取得元
     */
    private val navigator : WithdrawNavigator by inject()
    /**
     * ViewModel
     */
    private val viewModel: WithdrawViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //binding関連
        binding = WithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Fragmentを追加
        if (savedInstanceState == null) {
            navigator
                .getFragment()
                .apply {
                    supportFragmentManager
                        .beginTransaction()
                        .add(ViewIds.fragmentContainer, this)
                        .commit()
                }
        }

        //ボタンの状態更新
        viewModel.state.observe(this) { updateSubmitButton(it) }
        viewModel.effects.observe(this) { handleEffect(it) }
        showBackButton()
        binding.confirmCheckBox.setOnCheckedChangeListener { buttonView, isChecked -> onCheckChanged(buttonView, isChecked) }
        binding.reasonEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            // A null editable is sent as an empty string, so this watcher never passes null to the
            // view model.
            override fun afterTextChanged(editable: Editable?) { viewModel.updateReason(editable?.toString() ?: "")
            }
        })
        binding.submitButton.setOnClickListener{ onSubmitClicked(it) }

    }
    /**
     * Runs on every state emission, so the button tracks both the checkbox and the reason
     * together.
     */
    private fun updateSubmitButton(state: WithdrawState) { run { binding.submitButton.isEnabled = state.isSubmittable() }}
    private fun handleEffect(item: WithdrawEffect){
        when(item) {
            WithdrawEffect.ShowCompletedDialog -> {
                // On completion, the login and both the in-memory and stored email are cleared,
                // and the progress dialog from the confirmation step is closed.
                CODE.getUser().logout()
                // ユーザ情報のクリア
                CODE.getUser().setMemoryEmail("")
                CODE.putProfileString("email", "")
                dismissProgressDialog()
                // 退会完了ダイアログ
                val dialog = AlertDialogFragment.newInstance(
                    0,
                    getString(ResourceIds.withdrawCompletedTitle),
                    getString(ResourceIds.withdrawCompletedMessage),
                    ""
                )
                // Request code 0 routes this dialog's result to the restart branch in onResult.
                dialog.show(supportFragmentManager, "completed")
            }
            // Error effects only close the progress dialog and show a toast, so the user stays on
            // this screen and can submit again.
            WithdrawEffect.ShowNetworkError -> {
                dismissProgressDialog()
                showToast(ResourceIds.networkErrorMessage)
            }
            WithdrawEffect.ShowOtherError -> {
                dismissProgressDialog()
                showToast(ResourceIds.otherErrorMessage)
            }
        }
    }
    private fun onCheckChanged( buttonView: CompoundButton, isChecked: Boolean) { viewModel.setChecked(isChecked)}
    private fun onSubmitClicked(view: View) { confirmWithdraw()}
    fun confirmWithdraw() {
        // 確認チェック
        if (!binding.confirmCheckBox.isChecked()) {
            showToast(ResourceIds.confirmNotCheckedMessage)
            return
        }
        // The reason is read from view model state, which the watcher keeps updated, rather than
        // from the EditText.
        val reason: CharSequence? = viewModel.state.value?.reason
        if (reason == null || reason.length == 0) {
            showToast(ResourceIds.reasonEmptyMessage)
            return
        }
        // 退会確認ダイアログ
        val dialog = AlertDialogFragment.newInstance(
            23,
            getString(ResourceIds.withdrawConfirmTitle),
            getString(ResourceIds.withdrawConfirmMessage),
            getString(ResourceIds.withdrawConfirmButton)
        )
        // The user's answer arrives in onResult with request code 23.
        dialog.show(supportFragmentManager, "confirmation")
    }
    /**
     * requestCode matches the first argument given to AlertDialogFragment.newInstance: 0 for the
     * completion dialog and 23 for the confirmation dialog.
     */
    override fun onResult( requestCode: Int, resultCode: Int ) {
        when (requestCode) {
            // 退会完了ダイアログ
            0 -> {
                val launch = Intent(this, StartupActivityAlias::class.java)
                // CLEAR_TASK with NEW_TASK empties the back stack, so Back cannot return to this
                // screen or to earlier logged-in screens.
                launch.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(launch)
                overridePendingTransition(MoreIds.enterAnimation, MoreIds.exitAnimation)
                finish()
            }
            // 退会確認ダイアログ
            23 -> {
                // Any result other than RESULT_OK leaves the screen as it is and sends no request.
                if (resultCode == Activity.RESULT_OK) {
                    showProgressDialog(ResourceIds.withdrawProgressMessage)
                    // 退会処理を行う
                    val eventTracker = CODE.getEventTracker()
                    // The event tracker's action history is sent along with the reason in the
                    // withdraw request.
                    val actionLogString: String = eventTracker.getActionHistories()
                    val reason: String? = viewModel.state.value?.reason
                    viewModel.withdraw(
                        /*reason=*/ reason ?: "",
                        actionLogString
                    )
                }
            }
        }
    }

    /**
     * Shows a string resource as a short toast; used for both validation and error messages.
     */
    fun showToast(@StringRes resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }
}

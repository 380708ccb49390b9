/*
 * Drives a password-reset email form: each edit of the field goes to the view model for
 * validation, the send button submits the field's text, and the view model's state LiveData is
 * rendered by handleInputState. Each state step toggles the send button, sets or clears the field
 * error, or opens and closes the progress dialog and message dialogs. Only the success step ends
 * the activity, through the message dialog's dismiss callback.
 */
package jp.cyrinix.code.view.password

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import databinding.ActivityPasswordResetBinding
import jp.cyrinix.code.view.BaseDetailActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import passwordreset.PasswordResetAction
import passwordreset.PasswordResetState
import password.viewmodel.PasswordResetViewModel
import app.resources.ResourceIds

class PasswordResetActivity : BaseDetailActivity() {

    /**
     * Koin resolves this lazily on first access and keeps it in the activity's ViewModelStore, so
     * it outlives configuration changes.
     */
    val viewModel: PasswordResetViewModel by viewModel()
    /**
     * handleInputState reaches the views through this property, so reading it before onCreate
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPasswordResetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before the observers below, because every state they deliver is rendered
        // through binding.
        binding = ActivityPasswordResetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // States arrive only while the activity is at least started, and a fresh observer after
        // recreation receives the latest state again.
        viewModel.state.observe(this) { handleInputState(this, it) }
        viewModel.effects.observe(this) { result -> ignoreResult(result) }

        showBackButton()

        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            // Runs after every edit, including programmatic ones, so the button and error track
            // the text as it is typed.
            override fun afterTextChanged(s: Editable?) {
                viewModel.validateInput(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.sendButton.setOnClickListener { onSubmitClick(it) }
    }

    private fun onSubmitClick(view: View) {
        // Sends the raw field text without trimming; the outcome comes back as later state steps,
        // not as a return value.
        viewModel.submitEmail(binding.emailEditText.text.toString())
    }

    fun showMessageDialog(message: String, callback: (() -> Unit)?) {
        // アラートダイアログを生成
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("")
        alertDialogBuilder.setMessage(message)
        // The lambda handed to setOnDismissListener forwards to onDialogDismiss, which runs callback only when it is
        // non-null.
        alertDialogBuilder.setOnDismissListener { dialog -> onDialogDismiss(callback, dialog) }
        // AlertDialog closes itself on a button press, which fires the dismiss listener and
        // therefore the callback.
        alertDialogBuilder.setPositiveButton(ResourceIds.dialogOk) { dialog, which -> ignoreDialogClick(dialog, which) }
        val dialog = alertDialogBuilder.create()
        // Outside taps no longer close it, but the back key still does, and that path also runs
        // the dismiss listener.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    companion object {
        @JvmStatic
        private fun handleInputState(activity: PasswordResetActivity, inputState: PasswordResetState) {
            // INPUT_ steps only change the button and the error, while every POST_ step after
            // POST_START first closes the progress dialog that POST_START opened.
            when (inputState.step) {
                // Disables sending without touching any error already shown.
                PasswordResetState.Step.INPUT_PREVIOUS -> {
                    activity.binding.sendButton.isEnabled = false
                }
                PasswordResetState.Step.INPUT_VALID -> {
                    activity.binding.emailEditText.error = null
                    activity.binding.sendButton.isEnabled = true
                }
                PasswordResetState.Step.INPUT_EMPTY -> {
                    activity.binding.emailEditText.error = activity.getString(ResourceIds.errorEmailEmpty)
                    activity.binding.sendButton.isEnabled = false
                }
                PasswordResetState.Step.INPUT_INVALID -> {
                    activity.binding.emailEditText.error = activity.getString(ResourceIds.errorEmailInvalid)
                    activity.binding.sendButton.isEnabled = false
                }
                PasswordResetState.Step.POST_START -> {
                    with(activity) {
                        showProgressDialog(getString(ResourceIds.sending))
                    }
                }
                PasswordResetState.Step.POST_SUCCEED -> {
                    with(activity) {
                        dismissProgressDialog()
                        // The message is formatted with the field's text as it stands now, and the
                        // activity finishes only once the dialog is dismissed.
                        showMessageDialog(getString(ResourceIds.passwordResetSucceeded, binding.emailEditText.text.toString())) { finishAfterDialog(activity = activity) }
                    }
                }
                PasswordResetState.Step.POST_INVALID -> {
                    with(activity) {
                        dismissProgressDialog()
                        // Shows the same error text as INPUT_INVALID but leaves the send button as
                        // it was.
                        binding.emailEditText.error = getString(ResourceIds.errorEmailInvalid)
                    }
                }
                PasswordResetState.Step.POST_INCORRECT -> {
                    with(activity) {
                        dismissProgressDialog()
                        binding.emailEditText.error = getString(ResourceIds.errorEmailIncorrect)
                    }
                }
                PasswordResetState.Step.POST_NETWORK_ERROR -> {
                    with(activity) {
                        dismissProgressDialog()
                        // Error dialogs leave the activity open so the address can be sent again.
                        showMessageDialog(getString(ResourceIds.networkError)) { ignoreStart() }
                    }
                }
                PasswordResetState.Step.POST_OTHER_ERROR -> {
                    with(activity) {
                        dismissProgressDialog()
                        showMessageDialog(getString(ResourceIds.otherError)) { ignoreFailure() }
                    }
                }
            }
        }

        @JvmStatic
        private fun finishAfterDialog(activity: PasswordResetActivity) {
            activity.finish()
        }

        @JvmStatic
        private fun onDialogDismiss(callback: (() -> Unit)?, dialog: DialogInterface) {
            callback?.invoke()
        }

        @JvmStatic
        private fun ignoreStart() {
        }

        @JvmStatic
        private fun ignoreFailure() {
        }

        @JvmStatic
        private fun ignoreDialogClick(dialog: DialogInterface, which: Int) {
        }

        @JvmStatic
        private fun ignoreResult(result: PasswordResetAction) {
        }
    }
}

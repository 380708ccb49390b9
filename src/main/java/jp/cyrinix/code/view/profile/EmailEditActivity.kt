/*
 * Lets the user edit an email address, confirm it in a dialog and send it through the action
 * creator. Each text edit triggers validation, and the save button opens a dialog whose positive
 * button hides the keyboard and calls send. LiveData observers from onCreate turn view model flags
 * into overlay, progress bar and save button states, and turn events into a snackbar, a message
 * dialog or a closing dialog. While loadingVisible is true, close is refused.
 */
package jp.cyrinix.code.view.profile

import actioncreator.profile.EmailEditActionCreator
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import app.home.badge.BadgeViewModel
import com.google.android.material.snackbar.Snackbar
import databinding.EmailEditBinding
import jp.cyrinix.code.view.BaseDetailActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.result.PermissionDialogController
import app.resources.ResourceIds
import app.viewmodel3.DialogStateViewModel

class EmailEditActivity : BaseDetailActivity() {

    private lateinit var binding: EmailEditBinding

    private val emailViewModel: BadgeViewModel by viewModel()

    private val actionCreator: EmailEditActionCreator by inject()

    private val profileViewModel: DialogStateViewModel by viewModel()

    private val manager: PermissionDialogController by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmailEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The same string is passed as the first argument of send, so the id set here matches the
        // id sent with the request.
        emailViewModel.setTargetId("EmailEditActivity")
        showBackButton()

        // Each value is routed to a companion handler that takes the activity explicitly, and
        // every observer is bound to this activity's lifecycle.
        profileViewModel.overlayVisible.observe(this) { value ->
            onLoadingChanged(this, value)
        }
        profileViewModel.loadingVisible.observe(this) { value ->
            onSavingChanged(this, value)
        }
        profileViewModel.progressVisible.observe(this) { value ->
            onSaveButtonEnabledChanged(this, value)
        }
        profileViewModel.dismissEvent.observe(this) { event ->
            onConfirmEvent(this, event)
        }
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Validation runs on every edit with surrounding whitespace removed, so " a@b " is
                // checked as "a@b".
                actionCreator.validateEmail(s.toString().trim())
            }
        })
        binding.saveButton.setOnClickListener {
            // The untrimmed text is passed here, and showSaveDialog trims it both for the message
            // and for the value sent.
            showSaveDialog(
                binding.emailEditText.text.toString()
            )
        }
        manager.observe(this, this, emailViewModel)
        // removeObservers(this) drops every observer this activity holds on errorEvent, so from
        // here on the snackbar handler below is its only observer for this owner.
        emailViewModel.errorEvent.removeObservers(this)
        emailViewModel.errorEvent.observe(this) { event ->
            onSnackbarEvent(this, event)
        }
        profileViewModel.confirmEvent.observe(this) { event ->
            onSuccessEvent(this, event)
        }
        profileViewModel.backEvent.observe(this) { event ->
            onErrorEvent(this, event)
        }
    }

    private fun showSaveDialog(email: String) {
        AlertDialog.Builder(this).apply {
            setTitle(ResourceIds.emailSaveDialogTitle)
            setMessage(getString(ResourceIds.emailSaveDialogMessage, email.trim()))
            setPositiveButton(ResourceIds.dialogPositiveButton) { _, _ ->
                hideKeyboard()
                actionCreator.send("EmailEditActivity", email.trim())
            }
        }.create().show()
    }

    private fun showConfirmDialog(email: String) {
        AlertDialog.Builder(this).apply {
            setTitle(ResourceIds.emailConfirmDialogTitle)
            setMessage(getString(ResourceIds.emailConfirmDialogMessage, email.trim()))
            setPositiveButton(ResourceIds.dialogPositiveButton) { _, _ ->
            }
        }.create().apply {
            // Touching outside cannot dismiss it, but any dismissal, whether by the positive
            // button or by back, runs the listener below, which returns RESULT_OK and finishes.
            setCanceledOnTouchOutside(false)
            setOnDismissListener {
                setResult(Activity.RESULT_OK)
                finish()
            }
            show()
        }
    }

    private fun showMessageDialog(messageRes: Int) {
        AlertDialog.Builder(this).apply {
            setTitle(ResourceIds.messageDialogTitle)
            setMessage(getString(messageRes))
            setPositiveButton(ResourceIds.dialogPositiveButton) { _, _ ->
            }
        }.create().apply {
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    private fun hideKeyboard() {
        // Returns early when nothing has focus or the view has no window token, since there is
        // then no window to hide the keyboard from.
        val view = currentFocus ?: return
        view.clearFocus()
        val token = view.windowToken ?: return
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun close() {
        // Closing is blocked while loading is in progress.
        if (profileViewModel.loadingVisible.value == true) {
            return
        }
        super.close()
    }

    companion object {

        private fun onConfirmEvent(
            activity: EmailEditActivity,
            event: Boolean,
        ) {
            // Only a true event opens the dialog, and false is ignored, as in the other event
            // handlers.
            if (event) {
                activity.showConfirmDialog(activity.binding.emailEditText.text.toString())
            }
        }

        private fun onErrorEvent(
            activity: EmailEditActivity,
            event: Boolean,
        ) {
            if (event) {
                activity.showMessageDialog(ResourceIds.errorMessage)
            }
        }

        private fun onLoadingChanged(
            activity: EmailEditActivity,
            visible: Boolean?,
        ) {
            // A null value leaves the overlay as it is, true shows it, and false removes it from
            // layout with GONE.
            visible ?: return
            activity.binding.loadingOverlay.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        private fun onSaveButtonEnabledChanged(
            activity: EmailEditActivity,
            visible: Boolean?,
        ) {
            // On null, the elvis return skips the assignment, so the button keeps its previous
            // enabled state.
            activity.binding.saveButton.isEnabled = visible ?: return
        }

        private fun onSavingChanged(
            activity: EmailEditActivity,
            visible: Boolean?,
        ) {
            visible ?: return
            activity.binding.progressBar.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        private fun onSnackbarEvent(
            activity: EmailEditActivity,
            event: Boolean,
        ) {
            if (event) {
                Snackbar.make(activity.binding.snackbarAnchor, ResourceIds.snackbarMessage, Snackbar.LENGTH_SHORT).show()
            }
        }

        private fun onSuccessEvent(
            activity: EmailEditActivity,
            event: Boolean,
        ) {
            if (event) {
                // Success and error both reuse showMessageDialog and differ only in the message
                // resource.
                activity.showMessageDialog(ResourceIds.successMessage)
            }
        }
    }
}

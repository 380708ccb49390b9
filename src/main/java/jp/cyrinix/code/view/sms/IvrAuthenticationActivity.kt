/*
 * Drives the phone-call check through classic views and three view models. Typing and the send tap
 * go to IvrAuthenticationViewModel. The enabled state, progress, messages, confirmation and result
 * are all read from InputViewModel. Errors reach the dialog controller through the badge view
 * model, tagged with this screen's TAG. The result is set only from resultEvent.
 */
package jp.cyrinix.code.view.sms

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.common.result.PermissionDialogController
import app.home.badge.BadgeViewModel
import app.ivr.viewmodel.IvrAuthenticationViewModel
import app.resources.ResourceIds
import app.viewmodel4.InputViewModel
import jp.cyrinix.code.R
import jp.cyrinix.code.view.BaseDetailActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Phone-call (IVR) authentication, opened from the SMS authentication: the number is sent, a call
 * will tell the code, and once that is confirmed the screen returns IvrAuthenticationResultParam
 * under "resultParam" with RESULT_OK.
 */
class IvrAuthenticationActivity : BaseDetailActivity() {
    private val ivrViewModel: IvrAuthenticationViewModel by viewModel()
    private val inputViewModel: InputViewModel by viewModel()
    private val errorViewModel: BadgeViewModel by viewModel()
    private val dialogController: PermissionDialogController by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ivr_authentication)
        showBackButton()
        // The layout must have both ids; otherwise the !! throws during creation.
        val phoneNumber = findViewById<EditText>(R.id.ivr_phone_number)!!
        val submit = findViewById<Button>(R.id.ivr_submit_button)!!

        // Set before the controller starts observing; TAG is also the id sent with each request
        // below.
        errorViewModel.setTargetId(TAG)
        dialogController.observe(this, this, errorViewModel)

        phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty string.
                ivrViewModel.onPhoneNumberEntered(s?.toString() ?: "")
            }
        })
        inputViewModel.canSubmit.observe(this) { submit.isEnabled = it }
        submit.setOnClickListener {
            // Sends the field's current text, not a value saved from the watcher.
            ivrViewModel.postIvrAuthentication(TAG, phoneNumber.text.toString())
        }
        inputViewModel.loading.observe(this) { loading ->
            if (loading) showProgressDialog(ResourceIds.smsAuthLoading) else dismissProgressDialog()
        }
        inputViewModel.messageEvent.observe(this) { message ->
            AlertDialog.Builder(this).setMessage(message).setPositiveButton(ResourceIds.dialogOk, null).show()
        }
        // The call is on its way: once the user has read that, the number is returned.
        inputViewModel.confirmEvent.observe(this) {
            // Dismissing the dialog calls onDismissed, whether by OK or otherwise; the number
            // shown is the field's text at that moment.
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.ivr_confirm, phoneNumber.text.toString()))
                .setPositiveButton(ResourceIds.dialogOk, null)
                .setOnDismissListener { ivrViewModel.onDismissed() }
                .show()
        }
        inputViewModel.resultEvent.observe(this) {
            // Returns only the marker object; the number itself is not put in the result.
            setResult(RESULT_OK, Intent().putExtra("resultParam", IvrAuthenticationResultParam))
            finish()
        }
    }

    companion object {
        private const val TAG = "IvrAuthenticationActivity"
    }
}

/*
 * Runs a phone-authentication screen as a thin view over SmsAuthenticationViewModel. Text typed in
 * the code field and button taps are passed to the view model. The state it publishes is drawn
 * onto the layout, and the effects it emits trigger side actions: filling the code, launching IVR,
 * hiding the keyboard, or showing the confirm and completion dialogs. Results come back by three
 * paths: the IVR activity result, the confirm dialog's onResult keyed by REQ_SMS_CONFIRM, and the
 * completion dialog's onConfirmed, which closes the screen with RESULT_OK.
 */
package jp.cyrinix.code.view.sms

import analytics.UiMessageHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import app.common.result.PermissionDialogController
import databinding.DAccountConnectionRemoteDataStore
import auth.contracts.IvrAuthenticationContract
import jp.cyrinix.code.view.AlertDialogFragment
import jp.cyrinix.code.view.BaseDetailActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.DrawableResIds
import app.resources.ResourceIds
import smsauth.ColorPalette
import smsauth.ExchangeEffect
import smsauth.SmsAuthenticationViewModel

class SmsAuthenticationActivity : BaseDetailActivity(), AlertDialogFragment.OnDialogResultListener,
    MessageDialogFragment.Listener {

    private val viewModel: SmsAuthenticationViewModel by viewModel()
    private val authManager by inject<PermissionDialogController>()
    private lateinit var binding: DAccountConnectionRemoteDataStore

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity reaches STARTED; registering later throws.
     */
    private val resultLauncher = registerForActivityResult(
        IvrAuthenticationContract.ivrAuthenticationContract()
    ) { result ->
        onAuthResult(result)
    }

    /**
     * The result argument is never read, so every IVR return only calls onIvrResult, and the view
     * model decides what follows.
     */
    private fun onAuthResult(result: IvrAuthenticationResultParam?) {
        viewModel.onIvrResult()
    }

    /** The completion dialog's button: the result goes back to the caller and this screen closes. */
    override fun onConfirmed() {
        // SmsAuthenticationResultParam is a Parcelable object, so the singleton itself is stored
        // under the "resultParam" extra.
        val result = SmsAuthenticationResultParam
        val intent = Intent()
        intent.putExtra("resultParam", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Only a RESULT_OK answer from the dialog created with REQ_SMS_CONFIRM reaches the view model.
     * A negative answer or any other request code is ignored.
     */
    override fun onResult(requestCode: Int, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_SMS_CONFIRM) {
            viewModel.onDialogConfirmed()
        }
    }

    companion object {
        private const val REQ_SMS_CONFIRM = 145
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DAccountConnectionRemoteDataStore.inflate(layoutInflater)
        setContentView(binding.root)

        showBackButton()

        // afterTextChanged also fires when handleEffect calls setText, so a filled-in code reaches
        // onPhoneInput just like typed text.
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.onPhoneInput(s?.toString())
            }
        })

        binding.requestCodeButton.setOnClickListener {
            viewModel.onRequestCode()
        }

        binding.submitButton.setOnClickListener {
            viewModel.onSubmit()
        }

        binding.resendButton.setOnClickListener {
            viewModel.onResend()
        }

        binding.backButton.setOnClickListener {
            viewModel.onBack()
        }

        // The progress dialog is shown and dismissed only through this observer, with one call for
        // each loading value.
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                showProgressDialog(getString(ResourceIds.smsAuthLoading))
            } else {
                dismissProgressDialog()
            }
        }

        viewModel.state.observe(this) { state ->
            render(state)
        }

        viewModel.effects.observe(this) { effect ->
            handleEffect(effect)
        }

        // start runs only after all three observers are registered, so whatever it publishes first
        // is observed.
        viewModel.start()
        observeViewModel()
    }

    /**
     * Every view is set from the state on each call, so the layout keeps nothing between renders.
     * For example, mode IVR with hintType AUTH_CODE shows the IVR title with the auth-code hint.
     */
    private fun render(state: ExchangeEffect) {
        binding.titleText.setText(
            when (state.mode) {
                ExchangeEffect.AuthMode.AUTH_CODE -> ResourceIds.smsAuthTitleAuthCode
                ExchangeEffect.AuthMode.IVR -> ResourceIds.smsAuthTitleIvr
                ExchangeEffect.AuthMode.SMS -> ResourceIds.smsAuthTitleSms
            }
        )
        binding.codeBox.background = AppCompatResources.getDrawable(
            this,
            when (state.containerStyle) {
                ExchangeEffect.ContainerStyle.DEFAULT -> DrawableResIds.codeBoxBackground
                ExchangeEffect.ContainerStyle.ERROR -> DrawableResIds.codeBoxBackgroundError
            }
        )
        binding.codeInput.hint = getString(
            when (state.hintType) {
                ExchangeEffect.HintType.PHONE_NUMBER -> ResourceIds.smsAuthHintPhoneNumber
                ExchangeEffect.HintType.AUTH_CODE -> ResourceIds.smsAuthHintAuthCode
            }
        )
        // Assigning the array replaces all earlier filters on the field. A length filter limits
        // only new edits and does not cut text that is already longer.
        binding.codeInput.filters = arrayOf(InputFilter.LengthFilter(state.inputLimit.maxLength))
        binding.requestCodeButton.visibility = state.requestCodeVisibility
        binding.errorView.visibility = state.errorVisibility
        binding.descriptionText.text = state.description
        binding.submitLabel.setText(
            when (state.buttonLabel) {
                ExchangeEffect.ButtonLabel.SUBMIT -> ResourceIds.smsAuthButtonSubmit
                ExchangeEffect.ButtonLabel.AUTHENTICATE -> ResourceIds.smsAuthButtonAuthenticate
            }
        )
        binding.submitButton.isEnabled = state.submitEnabled
        binding.backButton.visibility = state.backVisibility
        binding.resendButton.visibility = state.resendVisibility
    }

    private fun handleEffect(effect: ColorPalette) {
        // Each ColorPalette case is one side action; several of them call hideKeyboard first.
        when (effect) {
            is ColorPalette.SetAuthCode -> {
                val code = effect.code
                binding.codeInput.setText(code)
            }

            is ColorPalette.LaunchIvr -> {
                launchIvrAuthentication()
            }

            is ColorPalette.Completed -> {
                hideKeyboard()
                // The dialog cannot be cancelled, so leaving it means pressing its button, which
                // reaches onConfirmed through the Listener cast.
                MessageDialogFragment().show(supportFragmentManager, "complete")
            }

            is ColorPalette.HideKeyboard -> {
                hideKeyboard()
            }

            is ColorPalette.ConfirmRequest -> {
                // The user's answer returns through onResult with REQ_SMS_CONFIRM, and only the
                // positive answer moves the view model on.
                AlertDialogFragment.newInstance(
                    REQ_SMS_CONFIRM,
                    getString(ResourceIds.smsAuthConfirmMessage, effect.phoneNumber),
                    getString(ResourceIds.confirmDialogPositive),
                    getString(ResourceIds.confirmDialogNegative)
                ).show(supportFragmentManager, "smsConfirm")
            }
        }
    }

    private fun observeViewModel() {
        // The controller observes viewModel.dialogs with this activity as both owner and context,
        // before the confirm and cancel handlers are attached.
        authManager.observe(this, this, viewModel.dialogs)
        viewModel.dialogs.confirm.onAttach(this)
        viewModel.dialogs.confirm.onResult(this) {
            hideKeyboard()
            UiMessageHelper.showNetworkSnackbar(this)
        }
        viewModel.dialogs.cancel.onAttach(this)
        // When the cancel dialog returns, the generic error dialog is shown.
        viewModel.dialogs.cancel.onResult(this) {
            showErrorDialog()
        }
        // Both listener callbacks have empty bodies, so show and dismiss events have no effect
        // here.
        authManager.listener = (object : PermissionDialogController.DialogListener {
            override fun onShown() {
            }

            override fun onDismissed() {
            }
        })
    }

    /**
     * This is a plain AlertDialog rather than a DialogFragment, so it is not re-created if the
     * activity is rebuilt.
     */
    private fun showErrorDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(ResourceIds.errorDialogTitle)
        builder.setMessage(ResourceIds.errorDialogMessage)
        builder.setPositiveButton(ResourceIds.dialogOk) { _, _ -> }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun launchIvrAuthentication() {
        val param = IvrAuthenticationCallParam
        resultLauncher.launch(param)
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken, 0
        )
    }
}

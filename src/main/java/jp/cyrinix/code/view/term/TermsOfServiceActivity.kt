/*
 * Shows the terms of service and privacy policy text from a TermOfServiceAgreement passed as an
 * intent extra, on a screen the back button cannot leave. onCreate links the badge view model to
 * the permission dialog controller, inflates the binding, then observes two ActionViewModel
 * streams: one shows or hides a progress dialog, and the other finishes the activity.
 */
package jp.cyrinix.code.view.term

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import action.ActionViewModel
import app.home.badge.BadgeViewModel
import databinding.TermsOfServiceBinding
import jp.cyrinix.code.model.term.TermOfServiceAgreement
import jp.cyrinix.code.view.BaseDetailActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.result.PermissionDialogController
import res.R
import termofservice.TermOfServiceActionCreator

class TermsOfServiceActivity : BaseDetailActivity() {
  lateinit var binding: TermsOfServiceBinding
  
  private val analytics: TermOfServiceActionCreator by inject()
  
  private val termViewModel by viewModel<ActionViewModel>()
  private val agreementViewModel by viewModel<BadgeViewModel>()
  /**
   * This is evaluated only on first access, which happens inside the hasExtra check.
   * requireNotNull throws if the extra is null, and the cast throws if the extra holds another
   * type.
   */
  private val agreement by lazy {
    @Suppress("DEPRECATION")
    requireNotNull(intent.extras?.get(NEW_TERMS_OF_SERVICE)) as TermOfServiceAgreement
  }
  
  private val consentHelper: PermissionDialogController by inject()
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    agreementViewModel.setTargetId("TermsOfServiceActivity")
    consentHelper.observe(this, this, agreementViewModel)
    
    binding = TermsOfServiceBinding.inflate(layoutInflater)
    val view = binding.root
    setContentView(view)
    
    // The close button only logs through analytics; the activity finishes only when eventFlow
    // emits.
    binding.closeButton.setOnClickListener(::onCloseClick)
    onBackPressedDispatcher.addCallback(this, backCallback)
    if (intent.hasExtra(NEW_TERMS_OF_SERVICE)) {
      binding.termBodyText.text = agreement.termBody
      binding.privacyPolicyText.text = agreement.privacyPolicyBody
    }
    termViewModel.enabled.observe(this, ::onLoadResult)
    termViewModel.eventFlow.observe(this, ::onFinishSignal)
  }
  
  private fun logScreenView() {
    analytics.agreeToTermOfService("TermsOfServiceActivity")
  }
  
  private fun onCloseClick(view: View) {
    logScreenView()
  }
  
  private fun onFinishSignal(@Suppress("UNUSED_PARAMETER") event: Boolean) {
    finish()
  }
  
  private fun onLoadResult(isInProgress: Boolean) {
    if (isInProgress) {
      showProgressDialog(R.string.progress_message)
    } else {
      dismissProgressDialog()
    }
  }
  
  /**
   * It is constructed enabled, so it consumes every back press while it is registered.
   */
  private class BackPressedCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      // Swallows back presses.
    }
  }
  
  /**
   * This is initialised when the instance is built, before onCreate registers it.
   */
  private val backCallback = BackPressedCallback()
  
  companion object {
    internal const val NEW_TERMS_OF_SERVICE = "new_terms_of_service"
  }
}

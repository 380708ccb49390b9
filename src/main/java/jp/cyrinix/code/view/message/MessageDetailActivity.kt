/*
 * Shows one message taken from the launching intent's extras (title, body, publication date,
 * toolbar title) and wires the screen's dialogs and buttons to view models and controllers
 * resolved through Koin. The profile view model's LiveData drive the progress overlay, an address
 * confirmation dialog, an error dialog and the apply button's visibility. The loading value also
 * gates the back callback. Links in the body can start the shipping information screen for a
 * result, whose address comes back through onActivityResult to the action creator. The apply
 * button opens the SyneLor screen for this message id, and dismissing the permission dialog closes
 * the activity.
 */
package jp.cyrinix.code.view.message

import app.message.MessageDetailActionCreator
import analytics.PrefectureList
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.home.badge.BadgeViewModel
import databinding.MessageDetailBinding
import app.dialog.AlertDialogHelper
import disposable.DisposableBag
import extensions.setThrottledClickListener
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.now
import jp.cyrinix.code.model.profile.Profile
import jp.cyrinix.code.view.BaseDetailActivity
import jp.cyrinix.code.view.synelor.SyneLorCallParam
import jp.cyrinix.code.view.shippinginformation.InputShippingInformationActivityAlias
import app.mapper.UriIdParser
import synelor.SyneLorIntents
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.result.PermissionDialogController
import profile.ProfileViewModel
import resources.Anims
import resources.Strings

class MessageDetailActivity : BaseDetailActivity() {
  /**
   * Every exit path (back callback, dialog dismissal) goes through here, so the close animation is
   * always applied after super.finish().
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(Anims.closeEnter, Anims.closeExit)
  }

  private val messageViewModel by viewModel<BadgeViewModel>()
  private val messageService by inject<PermissionDialogController>()

  private val trackingService by inject<MessageDetailActionCreator>()
  private lateinit var binding: MessageDetailBinding
  private val applyCodeViewModel by viewModel<ProfileViewModel>()
  private val disposables = DisposableBag()

  /**
   * The message id from the intent is passed as messageId, and the open animation mirrors the
   * close animation in finish().
   */
  private fun openSyneLor(progressCodeMessageId: Long) {
    startActivity(
      SyneLorIntents.createIntent(
        context = this,
        callParam = SyneLorCallParam(
          messageId = progressCodeMessageId
        )
      )
    )
    overridePendingTransition(Anims.openEnter, Anims.openExit)
  }

  /**
   * Request code 0 is the one used by openShippingInformation, so only that screen's successful
   * results are handled.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Result of the shipping information screen started by openShippingInformation
    if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
      // Missing extras fall back to an empty string or 0 rather than skipping the call.
      val zipCode = data.getStringExtra("zipCode") ?: ""
      val address1Id = data.getIntExtra("address1Id", 0)
      val address2 = data.getStringExtra("address2") ?: ""
      trackingService.showUpdateProfileAddressDialogIfNeeded(zipCode, address1Id, address2)
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = MessageDetailBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    onBackPressedDispatcher.addCallback(this, backPressedCallback)
    // A missing id becomes 0, and a missing read flag counts as already read, so nothing is marked
    // read.
    val id = intent.getLongExtra("id", 0)
    val read = intent.getBooleanExtra("read", true)
    binding.titleText.text = intent.getStringExtra("title")
    binding.bodyText.text = intent.getStringExtra("body")
    // A date in the current year uses the two-argument month-day string; any other year uses the
    // three-argument year-month-day string.
    intent.getParcelableExtra<YMD>("publishedAt")
      ?.also {
        binding.publishedAtText.text =
          if (now().year == it.year) getString(
            Strings.publishedAtMonthDay,
            it.month,
            it.day
          ) else getString(Strings.publishedAtYearMonthDay, it.year, it.month, it.day)
      }
    supportActionBar?.title =
      intent.getStringExtra("toolbarTitle")
    messageViewModel.setTargetId("MessageDetailActivity")
    messageService.observe(this, this, messageViewModel)
    messageService.listener = object : PermissionDialogController.DialogListener {
      override fun onShown() {}

      // Closing the permission dialog closes this screen as well.
      override fun onDismissed() {
        finish()
      }
    }
    applyCodeViewModel.getLoading().observe(this) { show ->
      binding.linearLayoutProgress.visibility = if (show) View.VISIBLE else View.GONE
    }
    // Each profile emission opens a new confirmation dialog.
    applyCodeViewModel.getProfile().observe(this) {
      showAddressConfirmDialog(it)
    }
    applyCodeViewModel.getSuccess().observe(this) {
      showErrorDialog()
    }
    binding.buttonV2ApplyCodePoint.setThrottledClickListener {
      openSyneLor(id)
    }
    applyCodeViewModel.getFinish().observe(this) {
      binding.buttonV2ApplyCodePoint.visibility = View.VISIBLE
    }
    // savedInstanceState is null only on first creation, so recreating the activity does not
    // report the read again.
    if (!read && savedInstanceState == null) trackingService.read(
      "MessageDetailActivity",
      id
    )
    // A link whose id cannot be parsed gives null and opens nothing.
    binding.bodyText.setOnClickInputShippingInformationUrl {
      UriIdParser.parseIdFromUri(it)
        ?.let { campaignUserId -> openShippingInformation(campaignUserId.toLong()) }
    }
    trackingService.onCreate(id)
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  /**
   * All three callbacks are empty, so the dialog only informs and triggers no follow-up.
   */
  private fun showErrorDialog() {
    AlertDialogHelper.showDialogWithResources(this,
      Strings.applyErrorTitle,
      null,
      Strings.applyErrorMessage,
      0,
      false,
      onPositiveClicked = {},
      onNegativeClicked = {},
      onCanceled = {})
  }

  private fun openShippingInformation(campaignUserId: Long) {
    val intent = Intent(this, InputShippingInformationActivityAlias::class.java)
    intent.putExtra("campaignUserId", campaignUserId)
    startActivityForResult(intent, 0)
  }

  /**
   * The prefecture name is looked up from address1Id, and the address is sent for update only when
   * the positive button is pressed.
   */
  private fun showAddressConfirmDialog(profile: Profile) {
    val title = getString(Strings.addressConfirmTitle)
    val message = getString(
      Strings.addressConfirmMessage, profile.zipCode, PrefectureList.nameOf(profile.address1Id), profile.address2
    )
    AlertDialogHelper.showDialogWithText(this,
      title,
      Strings.addressConfirmPositive,
      Strings.addressConfirmNegative,
      false,
      onPositiveClicked = {
        trackingService.updateProfileAddress("MessageDetailActivity", profile)
      },
      onNegativeClicked = {},
      onCanceled = {},
      body = message)
  }

  /**
   * The callback is enabled from creation, so it always intercepts back. A loading value that is
   * still null counts as not loading and lets the screen close.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      // Back is ignored while loading
      if (applyCodeViewModel.getLoading().value != true) {
        finish()
      }
    }
  }

  companion object COMPANION
}

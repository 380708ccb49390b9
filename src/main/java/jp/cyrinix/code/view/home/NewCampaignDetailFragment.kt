/*
 * Shows one campaign's details in a list, lets the user pick a quantity and apply for it with a
 * confirmation dialog, and closes the host activity with an OK result once the end dialog is
 * dismissed. The campaign id comes from the host activity's intent and is loaded in onViewCreated;
 * each new CampaignDetailState from campaignDetailViewModel rebuilds the whole item list. Apply
 * goes through a Yes/Cancel dialog into tracker.apply, and applyGuard allows only one apply per
 * dialog. The applyEventsLive event shows a notice and then the egg contents, and the booleanFlow
 * event shows the end dialog. While loading or while egg contents are shown, backCallback is
 * enabled and swallows back presses.
 */
package jp.cyrinix.code.view.home

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.SimpleItemAnimator
import obriro.ObriRoIntents
import app.home.badge.BadgeViewModel
import camera.newPreCameraContract as newContract
import campaign.viewmodel.CampaignDetailViewModel as CampaignApplyViewModel
import app.evsabex.presenter.CampaignDetailState
import app.evsabex.presenter.CampaignDetailViewModel
import campaigndetail2.CampaignDetailApplyWithCodeViewModel
import app.campaign.items.CampaignDetailComposeButtonGroupieItem
import app.campaign.items.EntryLimitItem
import app.campaign.items.MaxNumberItem
import app.campaign.items.PeriodItem
import app.campaign.items.PlainGroupieItem
import app.campaign.items.PrizeItem
import app.campaign.items.ReadEnableTimeItem
import app.campaign.items.TitleItem
import com.safedk.android.utils.Logger
import app.widgets.CommodityListBuilder
import databinding.NewCampaignDetailBinding
import app.epoxy.CommodityItem
import app.epoxy.DescriptionItem
import app.epoxy.ImageDetailItem
import app.epoxy.PurchaseButtonItem
import egg.EggViewModel
import jp.cyrinix.code.model.campaign.NewCampaign
import jp.cyrinix.code.model.campaign.isConsumeCodeCoin
import jp.cyrinix.code.model.campaign.isExpired
import jp.cyrinix.code.model.campaign.isReachedLimit
import jp.cyrinix.code.model.campaigndetail.CampaignDetailApplyWithCodeCoinData
import jp.cyrinix.code.model.commodity.MatterCommodity
import jp.cyrinix.code.model.home.BarcodeCheckCommodityData
import jp.cyrinix.code.view.obriro.ObriRoCallParam
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.camera.PreCameraResultParam
import jp.cyrinix.code.view.point.DpointRegistrationActivityAlias
import recycler.AdapterItem
import recycler.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.result.PermissionDialogController
import res.R
import java.util.concurrent.atomic.AtomicInteger

class NewCampaignDetailFragment : Fragment() {
    companion object {
        private const val KEY_SHOULD_SHOW_ALL_TARGET_ITEMS = "shouldShowAllTargetItems"
    }

    private var _binding: NewCampaignDetailBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView, so only
     * code tied to the view lifecycle may touch it.
     */
    private val binding get() = checkNotNull(_binding)

    private val analytics: Analytics by inject()
    private val tracker: CampaignApplyViewModel by viewModel()
    private val detailState: CampaignDetailApplyWithCodeViewModel by viewModel()
    private val itemAdapterProvider: CommodityListBuilder by inject()
    private val campaignDetailViewModel: CampaignDetailViewModel by viewModel()
    private val imageLoader: PermissionDialogController by inject()

    private val barcodeViewModel: BadgeViewModel by viewModel()
    private val eggViewModel: EggViewModel by viewModel()
    /**
     * Counts positive clicks on the apply confirmation: 0 means an apply may start, and
     * showDialog's dismiss listener sets it back to 0.
     */
    private val applyGuard = AtomicInteger()

    /**
     * Read on first use, which is the loadCampaignData call in onViewCreated, so a missing or
     * wrong call parameter fails there and not at construction.
     */
    private val campaignId by lazy { readCampaignId() }
    fun isLoading() = detailState.loading.value ?: false

    /**
     * Starts disabled; when enabled, its empty handler takes the back press, so back does nothing
     * until it is disabled again.
     */
    private val backCallback = object : OnBackPressedCallback(enabled = false) {
        override fun handleOnBackPressed() {}
    }

    private val barcodeLauncher = registerForActivityResult(
        newContract()
    ) { param -> onBarcodeResult(param) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eggViewModel.initialize()
        // Restores only the show-all-targets flag; getBoolean gives false if the key was never
        // saved.
        savedInstanceState?.let { bundle ->
            val shouldShowAllTargetItems = bundle.getBoolean(KEY_SHOULD_SHOW_ALL_TARGET_ITEMS)
            campaignDetailViewModel.setShouldShowAllTargetItems(shouldShowAllTargetItems)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = NewCampaignDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val state = campaignDetailViewModel.state.value
        // Nothing is saved before the first state arrives, and the restore in onCreate then falls
        // back to false.
        if (state != null) {
            outState.putBoolean(KEY_SHOULD_SHOW_ALL_TARGET_ITEMS, state.shouldShowAllTargetItems)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ItemAdapter<AdapterItem>()
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        barcodeViewModel.setTargetId("NewCampaignDetailFragment")
        imageLoader.observe(requireContext(), viewLifecycleOwner, barcodeViewModel)

        detailState.loading.observe(viewLifecycleOwner) { show -> onProgressChanged(show) }
        detailState.applyEventsLive.observeEvent(viewLifecycleOwner) { data -> showApplyConfirm(data) }
        campaignDetailViewModel.state.observe(viewLifecycleOwner) { state ->
            onCampaignUpdated(adapter, state)
        }
        campaignDetailViewModel.booleanFlow.observeEvent(viewLifecycleOwner) { _ ->
            onScrollRequested()
        }

        campaignDetailViewModel.loadCampaignData(campaignId)
    }

    private fun onCampaignUpdated(adapter: ItemAdapter<AdapterItem>, state: CampaignDetailState) {
        val campaign = state.campaign ?: return
        buildItems(campaign, state, adapter)
    }

    private fun onScrollRequested() {
        showEndDialog()
    }

    private fun onProgressChanged(show: Boolean) {
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE
        // Back presses are blocked exactly while the progress indicator is visible.
        backCallback.isEnabled = show
    }

    private fun showApplyConfirm(applyData: CampaignDetailApplyWithCodeCoinData) {
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setTitle(R.string.app_essential_help_video_confirm_dialog_title)
        dialog.setMessage(R.string.app_common_reward_gift_card_msg)
        dialog.setPositiveButton(R.string.app_common_button_ok) { _, _ ->
            // Click OK. Do nothing.
        }
        // Runs on any dismissal, whether by OK, back or an outside touch, so the egg contents
        // always follow this notice.
        dialog.setOnDismissListener {
            onApplyConfirmed(applyData)
        }
        dialog.show()
    }

    private fun onApplyConfirmed(applyData: CampaignDetailApplyWithCodeCoinData) {
        // Blocks back while the egg contents are shown; the completion callback below releases it
        // before reloading and resetting the egg count.
        backCallback.isEnabled = true

        val activity = requireActivity()
        val quantity = applyData.quantity
        eggViewModel.showEggContents(activity, applyData.eggContentsUrl, quantity) {
            backCallback.isEnabled = false

            tracker.loadAfterApply("NewCampaignDetailFragment", applyData.campaignId)
            campaignDetailViewModel.resetEggCount()
        }
    }

    private fun launchBarcodeCheck(commodities: List<MatterCommodity>) {
        barcodeLauncher.launch(
            PreCameraCallParam.ToBarcodeCheckFromCampaignDetail(
                commodities.map { commodity ->
                    BarcodeCheckCommodityData.LuckyEgg(
                        id = commodity.id,
                        maker = commodity.maker,
                        name = commodity.name,
                        barcode = commodity.barcode
                    )
                }
            )
        )
    }

    private fun onBarcodeResult(param: PreCameraResultParam?) {
        // A null result, another result type or a canceled barcode check leaves the scroll flag
        // untouched.
        if (param is PreCameraResultParam.BarcodeCheck && param.canceled.not()) {
            // Only sets a flag; buildItems does the scroll on the next state and then clears the
            // flag.
            campaignDetailViewModel.enableScrollToTargets()
        }
    }

    private fun onEntryClick() {
        // The minus button of the compose button group is wired here, so it lowers the egg count.
        campaignDetailViewModel.decrementEggCount()
    }

    private fun onShowDetailClick() {
        // The plus button of the compose button group is wired here, so it raises the egg count.
        campaignDetailViewModel.incrementEggCount()
    }

    private fun showConfirmDialog(campaign: NewCampaign, quantity: Int, eggPrice: Int) {
        // The format string takes the chosen quantity and the egg price, in that order.
        val message = getString(R.string.app_code_campaigns_brand_section_title_in_detail, quantity, eggPrice)
        showDialog(message) { _, _ ->
            applyCampaign(campaign.id, campaign.eggContentsUrl, quantity)
        }
    }

    private fun applyCampaign(campaignId: Long, eggContentsUrl: String, quantity: Int) {
        // The click event is logged on every positive click, even when the guard below skips the
        // apply.
        analytics.logEvent(
            "on_click",
            mapOf("name" to "NewCampaignDetail_confirmDialog_positiveButton")
        )
        // Example: the first Yes click reads 0 and applies, leaving 1; another click before the
        // dialog's dismiss listener resets the counter reads 1 and is skipped.
        if (applyGuard.getAndIncrement() == 0) {
            analytics.trackEvent("campaign", "apply", campaignId)
            tracker.apply("NewCampaignDetailFragment", campaignId, eggContentsUrl, quantity)
        }
    }

    private fun showEndDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.complete_gashapon_success_title)
        builder.setMessage(R.string.campaign_detail_result_title)
        builder.setPositiveButton(R.string.complete_dialog_ok) { _, _ ->
            // Click OK. Do nothing.
        }
        builder.create().apply {
            // The dialog can't be closed by an outside touch, but back still dismisses it, and
            // either way onResultDismissed finishes the activity.
            setCanceledOnTouchOutside(false)
            setOnDismissListener {
                onResultDismissed()
            }
        }.show()
    }

    private fun onResultDismissed() {
        val result = NewCampaignDetailResultParam
        val intent = Intent().apply {
            // The value put under "resultParam" is NewCampaignDetailResultParam itself, not a
            // newly built instance.
            putExtra("resultParam", result)
        }
        // The result must be set before finish so the caller receives RESULT_OK with this intent.
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    private fun buildItems(
        campaign: NewCampaign,
        state: CampaignDetailState,
        adapter: ItemAdapter<AdapterItem>
    ) {
        val items = mutableListOf<AdapterItem>()
        items += TitleItem(campaign.title)
        items += ImageDetailItem(campaign.imageUrl)
        // The purchase button is considered only for campaigns that do not consume code coins.
        if (campaign.isConsumeCodeCoin().not()) {
            // Expiry is checked against state.currentTime, so the button can appear or vanish as
            // that value changes between states.
            if (campaign.isReachedLimit() || campaign.isExpired(state.currentTime)) {
                // No purchase button once the limit is reached or the campaign has expired.
            } else if (campaign.commodities.isEmpty().not()) {
                // One copy is shared by the button item and the barcode launcher, so both see the
                // same commodities.
                val commodities = ArrayList(campaign.commodities)
                items += PurchaseButtonItem(commodities) {
                    launchBarcodeCheck(commodities)
                }
            }
        }
        // Holds the quantity controls and the apply and account-link buttons; quantity comes from
        // state.eggCount, so each count change rebuilds the list.
        items += CampaignDetailComposeButtonGroupieItem(
            buttonData = state.campaignDetailButtonData,
            quantity = state.eggCount,
            onMinusButtonClick = { onEntryClick() },
            onPlusButtonClick = { onShowDetailClick() },
            onClickExchangeWithCodeCoin = { quantity, eggPrice -> showConfirmDialog(campaign, quantity, eggPrice) },
            onClickConnectToDAccount = { onDpointClick() },
            onClickConnectToSeltaNo = { onAquosClick() }
        )
        // Campaigns flagged anyItem show a plain item in place of any target-item list.
        if (campaign.anyItem) {
            items += PlainGroupieItem()
        } else {
            // The expanded list offers a show-less button and the collapsed one a show-all button;
            // each only flips the flag in campaignDetailViewModel, and the next state rebuilds the
            // list.
            if (state.shouldShowAllTargetItems) {
                val targetItems = itemAdapterProvider.buildShortList(
                    campaign.commodities, onShowLessButtonClick = {
                        onCollapseItemsClick()
                    }
                )
                items += targetItems
            } else {
                val targetItems = itemAdapterProvider.buildToggleList(
                    campaign.commodities, showAll = campaign.commodities.isEmpty().not(),
                    onShowAllButtonClick = {
                        onExpandItemsClick()
                    }
                )
                items += targetItems
            }
        }
        items += PrizeItem(campaign)
        items += MaxNumberItem(campaign)
        items += EntryLimitItem(campaign)
        items += PeriodItem(campaign)
        items += ReadEnableTimeItem(campaign)
        items += DescriptionItem(campaign.description)
        adapter.setItems(items)
        // Example: with no purchase button, the rows before the targets are title, image and the
        // button group, so if the first CommodityItem comes next, index is 3.
        if (state.scrollToTargets) {
            val index = items.indexOfFirst {
                it is CommodityItem
            }
            // If no CommodityItem exists, such as for an anyItem campaign, the flag stays set and
            // is checked again on every later state.
            if (index >= 0) {
                binding.recyclerView.smoothScrollToPosition(index)
                campaignDetailViewModel.disableScrollToTargets()
            }
        }
    }

    private fun onExpandItemsClick() {
        campaignDetailViewModel.setShouldShowAllTargetItems(true)
    }

    private fun onCollapseItemsClick() {
        campaignDetailViewModel.setShouldShowAllTargetItems(false)
    }

    private fun onDpointClick() {
        openDpointRegistration()
    }

    private fun onAquosClick() {
        openObriRo()
    }

    private fun openDpointRegistration() {
        val intent = Intent(requireContext(), DpointRegistrationActivityAlias::class.java)
        startActivitySafe(intent)
    }

    private fun openObriRo() {
        val intent = ObriRoIntents.createObriRoIntent(
            requireContext(), ObriRoCallParam.Normal(
                shouldFinishActivityOnConnectSuccess = true
            )
        )
        startActivitySafe(intent)
    }

    private fun Fragment.startActivitySafe(intent: Intent?) {
        // Logs a fixed message before each call, whether or not the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
        // A null intent is ignored and no activity is started.
        if (intent == null) {
            return
        }
        startActivity(intent)
    }

    private fun showDialog(message: String, listener: DialogInterface.OnClickListener) {
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setTitle(R.string.confirm_dialog_title)
        dialog.setMessage(message)
        dialog.setPositiveButton(R.string.yes_dialog_btn_caption, listener)
        dialog.setNegativeButton(R.string.cancel_dialog_btn_caption) { _, _ ->
            // Do nothing
        }
        // Any dismissal, including after Yes, resets the guard so the next dialog can apply again.
        dialog.setOnDismissListener {
            applyGuard.set(0)
        }
        dialog.show()
    }

    private fun readCampaignId(): Long {
        // A missing extra throws IllegalArgumentException, and any call parameter other than
        // Normal fails the cast below with ClassCastException.
        val param = requireActivity().intent?.getParcelableExtra<Parcelable>("callParam")
            ?: throw IllegalArgumentException("Required value was null.")
        return (param as NewCampaignDetailCallParam.Normal).campaignId
    }
}

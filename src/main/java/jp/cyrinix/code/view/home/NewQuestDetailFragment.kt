package jp.cyrinix.code.view.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import actioncreator.home.quest.NewQuestDetailActionCreator
import app.binding3.QuestDetailBinding
import app.common.result.PermissionDialogController
import app.home.badge.BadgeViewModel
import app.listitem2.RetryItem
import app.commodity.ui.LanleDorContracts
import app.quest.detail.ClientItem
import app.quest.detail.CommodityGroupieItem
import app.quest.detail.CommodityHeaderGroupieItem
import app.quest.detail.LabelsGroupieItem
import app.quest.detail.NoticeItem
import app.quest.detail.PeriodGroupieItem
import app.quest.detail.PrizeGroupieItem
import app.quest.detail.QuestDetailBarcodeCheckTaskItem
import app.quest.detail.QuestDetailBorderItem
import app.quest.detail.QuestDetailImageGroupieItem
import app.quest.detail.QuestStatusGroupieItem
import app.quest.detail.QuestTaskItem
import app.quest.detail.TitleGroupieItem
import app.share.UrlOpener
import app.ui2.ButtonState
import app.ui2.CallViewModel
import app.ui2.NewQuestDetailList
import app.ui2.NewQuestDetailListViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import camera.newPreCameraContract
import event.ActivityResultEvent
import event.WelcomeViewModel
import jp.cyrinix.code.R
import jp.cyrinix.code.model.home.BarcodeCheckCommodityData
import jp.cyrinix.code.model.quest.NewQuest
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.purchase.LanleDorCallParam
import recycler.AdapterItem
import recycler.ItemAdapter
import ui2.LoadingItem
import jp.cyrinix.code.view.enquete.NewEnqueteActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The quest detail content that NewQuestDetailActivity hosts in its questDetailContainer; the
 * activity offers it Up first through handleBackPressed.
 */
class NewQuestDetailFragment : Fragment() {

    private var _binding: QuestDetailBinding? = null
    private val binding get() = _binding!!

    private val actionCreator: NewQuestDetailActionCreator by viewModel()
    private val listViewModel: NewQuestDetailListViewModel by viewModel()
    private val callViewModel: CallViewModel by activityViewModel()
    private val activityResults: WelcomeViewModel by activityViewModel()
    private val urlOpener: UrlOpener by inject()
    private val errors: BadgeViewModel by viewModel()
    private val errorDialogs: PermissionDialogController by inject()
    private val adapter = ItemAdapter<AdapterItem>()

    // Set once a completed link task's page is opened: back from it, the quest is checked for its clear.
    private var extLinkOpened = false

    // An answered survey completes its task on the server, so the quest is fetched again.
    private val enqueteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) actionCreator.reload(TAG)
    }

    // A purchase task opens purchase registration, or, when its button state offers none, the
    // receipt capture; a registered purchase fetches the quest again.
    private val purchaseLauncher = registerForActivityResult(LanleDorContracts.createContract()) {
        if (it != null) actionCreator.reload(TAG) else actionCreator.onPurchaseCancelled()
    }

    private val receiptLauncher = registerForActivityResult(newPreCameraContract()) {
        if (it != null) actionCreator.reload(TAG) else actionCreator.onPurchaseCancelled()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = QuestDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = adapter
        listViewModel.list.observe(viewLifecycleOwner) { showItems(it) }
        // A load shows the loading row until the quest is there; a failed one shows its error
        // dialog and the retry row.
        errors.setTargetId(TAG)
        listViewModel.errorTag = TAG
        errorDialogs.observe(requireContext(), viewLifecycleOwner, errors)
        listViewModel.loading.observe(viewLifecycleOwner) { showItems(listViewModel.list.value!!) }
        listViewModel.retry.observe(viewLifecycleOwner) { showItems(listViewModel.list.value!!) }
        callViewModel.enquetes.observe(viewLifecycleOwner) {
            enqueteLauncher.launch(NewEnqueteActivity.createIntent(requireContext(), it))
        }
        listViewModel.buttonStates.observe(viewLifecycleOwner) { onPurchaseTask(it) }
        listViewModel.extLinkTasks.observe(viewLifecycleOwner) { actionCreator.progressExtLinkTask(TAG, it) }
        listViewModel.extLinks.observe(viewLifecycleOwner) { (link, completed) ->
            extLinkOpened = completed
            urlOpener.open(requireContext(), link)
        }
        listViewModel.points.observe(viewLifecycleOwner) { point ->
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.quest_detail_point_get, point))
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { actionCreator.dismissDialog() }
                .show()
        }
        listViewModel.warnings.observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.quest_detail_previous_task_first)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        activityResults.effects.observe(viewLifecycleOwner) {
            when (it) {
                // Back from the image pager, the quest's pager shows the image last seen there.
                ActivityResultEvent.SybeTraResult -> actionCreator.onBackFromSybeTra()
                // After a finished barcode check the list scrolls to the quest's commodities.
                ActivityResultEvent.PreCameraResult -> {
                    val index = (0 until adapter.itemCount).indexOfFirst { i -> adapter.getItem(i) is CommodityGroupieItem }
                    if (index >= 0) binding.itemList.smoothScrollToPosition(index)
                }
            }
        }
        // The pager's stored image index is kept only when the screen is restored.
        actionCreator.setUpQuest(TAG, questId(), savedInstanceState != null)
        if (savedInstanceState != null) actionCreator.restoreImageIndex()
    }

    override fun onResume() {
        super.onResume()
        if (extLinkOpened) {
            extLinkOpened = false
            actionCreator.processAfterExtLinkOpened(TAG, questId())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * True when the fragment consumed Up itself; it keeps no inner step to go back from, so the
     * activity finishes.
     */
    fun handleBackPressed(): Boolean = false

    // The retry row of a failed load (or the loading row while no quest is there); the quest's
    // image, client and title, labels and status, then its period, prize and tasks (the barcode
    // check first where it has commodities), its commodities and its notes.
    private fun showItems(list: NewQuestDetailList) {
        val items = mutableListOf<AdapterItem>()
        if (listViewModel.retry.value == true) {
            items += RetryItem { actionCreator.onRetryClicked(); actionCreator.reload(TAG) }
        } else if (list.quest == null && listViewModel.loading.value == true) {
            items += LoadingItem()
        }
        val quest = list.quest ?: return adapter.setItems(items)
        items += QuestDetailImageGroupieItem(
            showShare = quest.shareable,
            imageUrls = quest.imageUrls,
            provideImageIndex = { listViewModel.imageIndex },
            onShare = { share(quest) },
            onCurrentImageUpdated = { actionCreator.onCurrentImageUpdated(it) },
            onShow = { actionCreator.onShowImages(quest.imageUrls, it) },
        )
        items += ClientItem(quest.client, quest.title)
        if (quest.labels.isNotEmpty()) items += LabelsGroupieItem(quest.labels)
        items += QuestStatusGroupieItem(quest) { actionCreator.reload(TAG) }
        items += TitleGroupieItem(KIND_PERIOD, false, R.string.quest_detail_period)
        items += PeriodGroupieItem(false, quest.openAt, quest.expireAt)
        items += TitleGroupieItem(KIND_PRIZE, false, R.string.quest_detail_prize)
        items += PrizeGroupieItem(quest.prize)
        items += TitleGroupieItem(KIND_TASKS, false, R.string.quest_detail_tasks)
        items += QuestDetailBorderItem(0, quest.cleared)
        if (quest.showScanButton) {
            items += QuestDetailBarcodeCheckTaskItem(quest.barcodeCheckTaskFinished, true) {
                actionCreator.onBarcodeCheck(
                    quest.commodities.map { BarcodeCheckCommodityData.Quest(it.id, it.maker, it.name, it.barcode) },
                    quest.scanWarningText,
                )
            }
        }
        // A task opens once the one before it is done (as onTaskItemClicked checks), and nothing
        // opens on a finished quest.
        items += quest.tasks.mapIndexed { index, task ->
            QuestTaskItem(
                highlighted = false,
                task = task,
                canOpen = index == 0 || quest.tasks[index - 1].done,
                locked = quest.finished,
                hideArrow = false,
                questExpiredAt = quest.expireAt,
                onClick = { actionCreator.onTaskItemClicked(quest, index) },
            )
        }
        items += QuestDetailBorderItem(1, quest.cleared)
        if (quest.commodities.isNotEmpty()) {
            items += CommodityHeaderGroupieItem(quest.commodities) { actionCreator.showLoading(true) }
            // Five commodities until show-all is pressed.
            val shown = if (list.shouldShowAllTargetItems) quest.commodities else quest.commodities.take(5)
            items += shown.mapIndexed { index, commodity ->
                CommodityGroupieItem(commodity, index, shown.size) { actionCreator.onCommodityClick(it) }
            }
        }
        items += TitleGroupieItem(KIND_NOTICE, false, R.string.quest_detail_notice)
        items += NoticeItem(false, quest.condition, false)
        items += NoticeItem(false, quest.description, false)
        adapter.setItems(items)
    }

    private fun share(quest: NewQuest) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, quest.title)
        startActivity(Intent.createChooser(send, null))
    }

    private fun onPurchaseTask(state: ButtonState) {
        when (state) {
            ButtonState.ENABLE -> purchaseLauncher.launch(LanleDorCallParam.FromQuestDetail)
            ButtonState.ENABLE_NO_PURCHASE_REGISTER ->
                receiptLauncher.launch(PreCameraCallParam.ToGartaNia(false, false, null, false))
        }
    }

    // The quest lists start the screen with the quest's id under "questId".
    private fun questId(): Long = requireActivity().intent.getLongExtra("questId", 0L)

    companion object {
        private const val TAG = "NewQuestDetailFragment"
        private const val KIND_PERIOD = 0
        private const val KIND_PRIZE = 1
        private const val KIND_TASKS = 2
        private const val KIND_NOTICE = 3
    }
}

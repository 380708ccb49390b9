/*
 * Hosts a four-tab pager home screen that, on creation, sets up the notification channel when
 * allowed, asks the action creator to check events and starts fetching a push token. Once its view
 * exists, it wires LiveData streams from the injected view models to UI reactions: badges, effect
 * animations, dialogs, page jumps and outgoing intents. The starting tab, badge and filter come
 * from the activity intent's callParam, and only on first creation. After that, page changes run
 * through one ViewPager2 callback that recolors labels, moves the indicator and reports the
 * position. The view binding exists only between onCreateView and onDestroyView, and savedTop
 * carries the app bar's top offset across view recreations.
 */
package jp.cyrinix.code.view.home

import actioncreator.home.NewHomeActionCreator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.evsabex.presenter.NewHomeViewModel
import app.binding3.AppBarPagerBinding
import app.common.result.PermissionDialogController
import app.config.AppConfig
import app.effect.MatterEffectHelper
import app.home.badge.BadgeViewModel
import app.quest.QuestViewModel
import app.repository.FeatureFlags
import app.res2.StringIds
import app.res2.StyleIds
import app.ui.tutorial.NotificationChannelHelper
import work.WorkScheduler
import com.google.firebase.messaging.FirebaseMessaging
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.quest.QuestEffect
import jp.cyrinix.code.model.term.TermOfServiceAgreement
import jp.cyrinix.code.view.home.Tabs.Tab
import jp.cyrinix.code.view.term.TermsOfServiceActivityAlias
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewHomeFragment : Fragment() {

    private val appSettings: FeatureFlags by inject()

    private val homeViewModel: NewHomeActionCreator by viewModel()

    private val bannerViewModel: QuestViewModel by viewModel()

    private val popupViewModel: NewHomeViewModel by viewModel()
    private val questViewModel: BadgeViewModel by viewModel()

    private val pushManager: PermissionDialogController by inject()

    private val matterEffectHelper: MatterEffectHelper by viewModel()

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, which is why every observer below is bound to viewLifecycleOwner.
     */
    private var _binding: AppBarPagerBinding? = null
    private val binding get() = _binding!!
    /**
     * Written in onDestroyView and reapplied in onViewCreated so a rebuilt view keeps the app bar
     * offset; it starts at 0 and is not put into the saved-state bundle.
     */
    private var savedTop: Int = 0

    private val messageHelper: WorkScheduler by inject()
    private val channelCreator: NotificationChannelHelper by inject()

    /**
     * Used to defer quest effect display to a later main-thread message instead of running it
     * inside the observer callback.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        matterEffectHelper.prepare()

        // Below API 33 no runtime permission is needed, so the channel is always created and
        // refresh is true; from API 33 the channel is created only when POST_NOTIFICATIONS is
        // granted. Example: API 34 without the grant gives refresh = false and no channel.
        val canShowNotification = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            channelCreator.createNotificationChannel(requireContext())
            true
        } else {
            val hasPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (hasPermission)
                channelCreator.createNotificationChannel(requireContext())
            hasPermission
        }
        homeViewModel.checkEvents(
            appVersion = AppConfig.userAgent,
            refresh = canShowNotification,
        )
        // The token fetch is asynchronous, so its listeners may run after onCreate returns.
        registerPushToken()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AppBarPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The offset must be read before _binding is cleared, because the getter throws once it is
        // null.
        savedTop = binding.appBar.top
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setTargetId runs before questViewModel is handed to pushManager.observe, so the id is
        // already in place when observation starts.
        questViewModel.setTargetId(TARGET_ID)
        pushManager.observe(requireContext(), viewLifecycleOwner, questViewModel)

        // Restores the offset saved by the previous view; on the first view this is 0.
        binding.appBar.setTop(savedTop)

        popupViewModel.hasNewQuest.observe(viewLifecycleOwner) {
            binding.contentBinding.questBadge.visibility =
                if (it) View.VISIBLE else View.GONE
        }
        popupViewModel.hasNewCampaign.observe(viewLifecycleOwner) {
            binding.contentBinding.campaignBadge.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        binding.contentBinding.tabLabel3.visibility = View.VISIBLE

        // The emitted value is ignored; any emission only asks the action creator to decide
        // whether the arrival effect is shown.
        bannerViewModel.questEffects.observe(viewLifecycleOwner) {
            homeViewModel.showQuestArrivalEffectIfNeeded()
        }

        bannerViewModel.questEffectPosted.observe(viewLifecycleOwner) {
            // The posted block runs after this callback returns; Normal shows the effect and, on
            // launch, asks to watch quests for TARGET_ID, while ForClient does nothing.
            mainHandler.post {
                when (it) {
                    is QuestEffect.Normal -> {
                        matterEffectHelper.showEffect(
                            requireActivity(),
                            ExtMatterEffect(null, true),
                            skipNotification = false,
                            onLaunch = {
                                homeViewModel.watchQuestIfNeeded(TARGET_ID)
                            })
                    }

                    is QuestEffect.ForClient -> {}
                }
            }
        }

        // Only true shows the topics dialog; onDismiss fires on every close, including after the
        // positive button, so touchTopics runs once per closed dialog.
        bannerViewModel.purchaseEnabledFlow.observe(viewLifecycleOwner) { flag ->
            if (flag) {
                showAlertDialog(
                    title = StyleIds.topics_dialog_title,
                    message = StyleIds.topics_dialog_message,
                    positiveButton = StyleIds.dialog_positive,
                    onDismiss = {
                        homeViewModel.touchTopics(TARGET_ID)
                    }
                )
            }
        }
        bannerViewModel.questDetailFlow.observe(viewLifecycleOwner) {
            openTopicsPage(it)
        }

        bannerViewModel.termsAgreementFlow.observe(viewLifecycleOwner) {
            // An agreement already accepted is ignored; otherwise the terms screen opens with it
            // attached.
            if (!it.agreed) openTermsOfService(it)
        }

        bannerViewModel.rateDialogRequests.observe(viewLifecycleOwner) {
            showRateDialog()
        }

        bannerViewModel.questDialogRequests.observe(viewLifecycleOwner) {
            showQuestDialog()
        }

        bannerViewModel.shardEnabled.observe(viewLifecycleOwner) {
            if (it) {
                // Jumps to page 0 with animation before reporting that the like effect was
                // dismissed.
                binding.viewPager.setCurrentItem(0, true)
                homeViewModel.onLikeEffectDismissed()
            }
        }

        bannerViewModel.refreshRequests.observe(viewLifecycleOwner) {
            // True expands the app bar with animation; false does nothing.
            if (it) binding.appBar.setExpanded(true, true)
        }

        bannerViewModel.campaignListLinkFlow.observe(viewLifecycleOwner) {
            // Switches page without animation before passing the link on, so the list opens on its
            // matching tab.
            binding.viewPager.setCurrentItem(Tab.Category.CAMPAIGN.position, false)
            homeViewModel.openCampaignList(it)
        }
        bannerViewModel.questListLinkFlow.observe(viewLifecycleOwner) {
            binding.viewPager.setCurrentItem(Tab.Category.QUEST.position, false)
            homeViewModel.openQuestList(it)
        }

        bannerViewModel.pushEnabledFlow2.observe(viewLifecycleOwner) {
            // On true, re-reports the page currently shown.
            if (it) homeViewModel.onTabSelected(binding.viewPager.currentItem)
        }

        bannerViewModel.popupReceived.observe(viewLifecycleOwner) {
            homeViewModel.showAnnouncementPopup(it)
        }
        // Unlike popupReceived, this popup is shown only after the positive button; negative,
        // cancel and plain dismiss do nothing.
        bannerViewModel.bannerDismissedFlow.observe(viewLifecycleOwner) {
            showAlertDialog(
                title = StyleIds.popup_confirm_title,
                message = StyleIds.popup_confirm_message,
                positiveButton = StyleIds.popup_confirm_positive,
                negativeButton = StyleIds.popup_confirm_negative,
                onPositive = {
                    homeViewModel.showAnnouncementPopup(it)
                }
            )
        }
        // Tabs are built after every observer above is registered.
        setupTabs(savedInstanceState)
    }

    /**
     * Opens the topics page for uid through whatever app handles ACTION_VIEW for that address.
     */
    private fun openTopicsPage(uid: Long) {
        val uri = "https://app.example/topics?uid=$uid".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        requireContext().startActivity(intent)
    }

    /**
     * The agreement travels under the "new_terms_of_service" key as a Parcelable extra.
     */
    private fun openTermsOfService(newAgreement: TermOfServiceAgreement) {
        val intent = Intent(requireContext(), TermsOfServiceActivityAlias::class.java).apply {
            putExtras(Bundle().apply { putParcelable("new_terms_of_service", newAgreement) })
        }
        startActivity(intent)
    }

    /**
     * Since onDismiss fires after any close, pressing the positive button opens the store listing
     * and then finishes the activity; closing with back also finishes it.
     */
    private fun showRateDialog() {
        showAlertDialog(
            title = StyleIds.store_dialog_title,
            message = StyleIds.store_dialog_required_message,
            positiveButton = StyleIds.dialog_positive,
            onPositive = {
                openStoreListing()
            },
            onDismiss = {
                activity?.finish()
            }
        )
    }

    /**
     * Unlike showRateDialog, closing this dialog leaves the activity running; only the positive
     * button opens the store.
     */
    private fun showQuestDialog() {
        showAlertDialog(
            title = StyleIds.store_dialog_title,
            message = StyleIds.store_dialog_message,
            positiveButton = StyleIds.store_dialog_open,
            negativeButton = StyleIds.store_dialog_cancel,
            onPositive = { openStoreListing() },
        )
    }

    private fun openStoreListing() {
        val packageName = getPackageNameSafe()

        // Tries the Play Store app's market scheme first; if no activity handles it, the
        // ActivityNotFoundException branch opens the Play Store web page for the same package id.
        try {
            val marketIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=$packageName".toUri()
                )
            startActivity(marketIntent)
        } catch (exception: ActivityNotFoundException) {
            val webIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$packageName".toUri()
                )
            startActivity(webIntent)
        }
    }

    /**
     * Yields null when the fragment is not attached to an activity.
     */
    private fun getPackageNameSafe(): String? =
        activity?.packageName

    private fun registerPushToken() {
        FirebaseMessaging.getInstance()
            .token
            .addOnSuccessListener {
                // Success reports true and hands the token to the scheduler; failure reports false
                // and enqueues nothing.
                homeViewModel.trackNotificationToken(true)
                messageHelper.enqueue(it)
            }
            .addOnFailureListener {
                homeViewModel.trackNotificationToken(false)
            }
    }

    private fun setupTabs(savedInstanceState: Bundle?) {
        // Defaults kept on restored state or when the parameter selects nothing: ALL category, NEW
        // badge, ALL filter.
        var currentCategory = Tab.Category.ALL
        var currentBadge = Tab.Badge.NEW
        var currentFilter = Tab.Filter.ALL
        // The activity intent must carry a callParam extra here, or requireNotNull throws
        // IllegalArgumentException. Example: ViaDeepLink with QuestList gives the QUEST category
        // and the filter mapped from its tab, while the badge stays NEW.
        if (savedInstanceState == null) {
            // 最初の初期化： Intentパラメーターに従ってタブを初期化

            requireNotNull(
                requireActivity().intent?.getParcelableExtra<NewHomeCallParam>("callParam")
            ).let { params ->
                when (params) {
                    is NewHomeCallParam.ViaDeepLink -> {
                        when (val deepLink = params.deepLink) {
                            is DeepLink.CampaignList -> {
                                currentCategory = Tab.Category.CAMPAIGN
                                // Campaign links change only the badge; the filter stays ALL.
                                currentBadge = Tabs.badgeOf(deepLink.tab)
                            }

                            is DeepLink.QuestList -> {
                                currentCategory = Tab.Category.QUEST
                                currentFilter = Tabs.filterOf(deepLink.tab)
                            }
                            else -> {}
                        }
                    }

                    is NewHomeCallParam.ShowQuestTab -> {
                        currentCategory = Tab.Category.QUEST
                    }
                    else -> {}
                }
            }
        }
        binding.viewPager.apply {
            // Keeps up to three pages on each side of the current one attached rather than
            // recreated on each switch.
            offscreenPageLimit = 3
            adapter = Tabs(
                activity = this@NewHomeFragment,
                filter = currentFilter,
                badge = currentBadge,
            )
            // One callback for all page changes: swipes, icon clicks and the setCurrentItem calls
            // in the observers. It is registered before the initial setCurrentItem below, so that
            // jump also passes through it when it changes the page.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateTabColors(position)
                    binding.contentBinding.indicator.position = position

                    // Selecting the quest tab triggers the same watchQuestIfNeeded call that the
                    // Normal quest effect makes.
                    if (Tabs.categoryOf(position) == Tab.Category.QUEST) {
                        homeViewModel.watchQuestIfNeeded(TARGET_ID)
                    }
                    homeViewModel.onSelectedItem(position)
                }
            })
        }
        // The icon at index i selects page i with animation, so list order must match page
        // positions.
        listOf(
            binding.contentBinding.tabIcon0,
            binding.contentBinding.tabIcon1,
            binding.contentBinding.tabIcon2,
            binding.contentBinding.tabIcon3,
        ).forEachIndexed { index, view ->
            view.setOnClickListener {
                binding.viewPager.setCurrentItem(index, true)
            }
        }
        // Without animation, so the chosen page is the first one visible.
        binding.viewPager.setCurrentItem(currentCategory.position, false)
    }

    /**
     * Two passes: the label whose index equals selectedPosition gets tab_selected, then every
     * other label gets tab_unselected. Example: position 2 marks label 2 selected and labels 0, 1
     * and 3 unselected; a position outside 0..3 leaves all four unselected.
     */
    private fun updateTabColors(selectedPosition: Int) {
        listOf(
            binding.contentBinding.tabLabel0,
            binding.contentBinding.tabLabel1,
            binding.contentBinding.tabLabel2,
            binding.contentBinding.tabLabel3,
        ).forEachIndexed { index, tab ->
            if (index == selectedPosition) {
                tab.setTextColor(
                    ContextCompat.getColor(requireContext(), StringIds.tab_selected)
                )
            }
        }
        listOf(
            binding.contentBinding.tabLabel0,
            binding.contentBinding.tabLabel1,
            binding.contentBinding.tabLabel2,
            binding.contentBinding.tabLabel3,
        ).forEachIndexed { index, tab ->
            if (index != selectedPosition) {
                tab.setTextColor(
                    ContextCompat.getColor(requireContext(), StringIds.tab_unselected)
                )
            }
        }
    }

    /**
     * Wraps AlertDialog.Builder; every callback defaults to a no-op, and the negative button is
     * added only when a resource id is given.
     */
    private fun showAlertDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positiveButton: Int,
        @StringRes negativeButton: Int? = null,
        onPositive: () -> Unit = {},
        onNegative: () -> Unit = {},
        onDismiss: () -> Unit = {},
        onCancel: () -> Unit = {},
    ) {
        val dialog = AlertDialog.Builder(requireContext()).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(positiveButton) { dialog, _ ->
                onPositive()
            }
            if (negativeButton != null) {
                setNegativeButton(negativeButton) { _, _ ->
                    onNegative()
                }
            }
        }.create().apply {
            // AlertDialog dismisses itself after a button press, so onDismiss also runs after
            // onPositive or onNegative.
            setOnDismissListener {
                onDismiss()
            }
            // The back key cancels, which runs onCancel and then onDismiss.
            setOnCancelListener {
                onCancel()
            }
            // Taps outside no longer close the dialog; the back key still can.
            setCanceledOnTouchOutside(false)
        }
        dialog.show()
    }

    companion object {
        /**
         * The same id goes to setTargetId, watchQuestIfNeeded and touchTopics, so all three refer
         * to this screen.
         */
        private const val TARGET_ID = "NewHomeFragment"
    }
}

/*
 * Shows three campaign lists in one screen: ongoing, ended and new. A three-tab header switches
 * between them, and the screen adds pull-to-refresh and two badge counts. LiveData from
 * CampaignViewModel goes through the submit functions into item adapters. Item callbacks either
 * open the detail screen or call the action creator, and events from SmashViewModel either launch
 * the result activity or switch tabs. onViewCreated wires everything once the binding exists, and
 * the observers here use viewLifecycleOwner, whose lifetime matches the binding that onDestroyView
 * clears. The selected tab index survives recreation through the saved-state bundle and otherwise
 * comes from the arguments that newInstance sets.
 */
package jp.cyrinix.code.view.home

import jp.cyrinix.code.actioncreator.home.NewCampaignListActionCreator as CampaignActionCreator
import analytics.AnalyticsTracker
import analytics.onLayoutWidth
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.badge.BadgeViewModel
import com.safedk.android.utils.Logger
import app.binding3.ListScreenBinding
import recycler.decor.FirstItemSpacingDecoration
import app.epoxy.AdContainerSecondaryItem
import app.epoxy.SpacerItem
import items.AbstractItem
import jp.cyrinix.code.model.campaign.NewCampaign
import jp.cyrinix.code.view.luckyegg.LuckyEggResultActivityAlias
import app.listitem2.CampaignItem
import app.listitem2.CampaignItem2
import app.listitem2.CampaignListItem
import app.listitem2.StringResTextItem
import app.listitem2.TextActionItem
import app.listitem2.createCampaignDetailIntent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.evsabex.presenter.CampaignViewModel
import app.evsabex.presenter.HomeViewModel
import app.quest.SmashViewModel
import recycler.ItemAdapter
import app.res2.StringIds
import app.res2.StyleIds
import app.common.result.PermissionDialogController
import app.widgets.MrecAdController

class HomeTabFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView, where it is cleared so the
     * fragment keeps no reference to a destroyed view hierarchy.
     */
    private var binding: ListScreenBinding? = null
    /**
     * Throws NullPointerException if read outside that window, so any code reaching it must run
     * while the view exists.
     */
    val requireBinding: ListScreenBinding
        get() = binding!!

    /**
     * Koin resolves this lazily and scopes it to this fragment, while activityViewModel() on the
     * next line returns the instance owned by the host activity.
     */
    val campaignListViewModel: CampaignViewModel by viewModel()
    val sharedViewModel: HomeViewModel by activityViewModel()

    val campaignActions: CampaignActionCreator by viewModel()
    val eggViewModel: SmashViewModel by viewModel()
    private val campaignTracker: BadgeViewModel by viewModel()

    /**
     * Resolved lazily by Koin on first access, not when the fragment is constructed.
     */
    private val campaignNotifier: PermissionDialogController by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    private val featureFlags: MrecAdController by inject()

    /**
     * Index of the selected tab, 0 to 2 once the indicator count is set. onCreate fills it, only
     * selectTab changes it after a bounds check, and onSaveInstanceState stores it.
     */
    private var tabPosition = 0

    // Header item shown at the top of every list.
    fun createHeaderItem(): TextActionItem {
        // A new item is built for every list submission, and its action only forwards to the
        // activity-scoped view model.
        return TextActionItem(StyleIds.headerAction) {
            sharedViewModel.onOpenLuckyEggPopup()
        }
    }

    private fun bindAnalytics() {
        // The same screen tag string is passed to every action creator call in this class.
        campaignTracker.setTargetId("NewCampaignListFragment")
        // Needs viewLifecycleOwner, so it can only run once the view exists, as it does from
        // onViewCreated.
        campaignNotifier.observe(requireContext(), viewLifecycleOwner, campaignTracker)
    }

    private fun onFirstTabClick(view: View) {
        selectTab(0)
    }

    private fun onSecondTabClick(view: View) {
        selectTab(1)
    }

    private fun onThirdTabClick(view: View) {
        selectTab(2)
    }

    private fun observeFirstList(adapter: ItemAdapter<AbstractItem<*>>, width: Int) {
        campaignListViewModel.ongoingCampaigns.observe(viewLifecycleOwner) { items ->
            submitFirstList(adapter, items)
        }
    }

    /**
     * The submitted list is the header, one CampaignListItem per campaign, the ad container and a
     * spacer, so 5 campaigns give 8 items. Each item's first callback opens the detail screen and
     * its second passes the campaign on to the action creator.
     */
    private fun submitFirstList(adapter: ItemAdapter<AbstractItem<*>>, items: List<NewCampaign>) {
        if (items.isNotEmpty()) {
            adapter.update(
                listOf(createHeaderItem()) +
                    items.map { item ->
                        CampaignListItem(
                            item,
                            { openCampaignFromFirstList(it) },
                            { trackCampaignTap(it) }
                        )
                    } +
                    listOf(
                        AdContainerSecondaryItem(featureFlags.mrecAdHelper),
                        SpacerItem()
                    )
            )
        } else {
            // With no campaigns the header, ad and spacer remain, and the campaign rows are
            // replaced by one message item, giving 4 items.
            adapter.update(
                listOf(
                    createHeaderItem(),
                    StringResTextItem(StyleIds.emptyOngoingCampaigns),
                    AdContainerSecondaryItem(featureFlags.mrecAdHelper),
                    SpacerItem()
                )
            )
        }
    }

    private fun openCampaignFromFirstList(campaign: NewCampaign) {
        openCampaignDetail(campaign)
    }

    /**
     * Uses the shared screen tag together with the campaign.
     */
    private fun trackCampaignTap(campaign: NewCampaign) {
        campaignActions.smashSpecificEgg("NewCampaignListFragment", campaign)
    }

    private fun observeSecondList(adapter: ItemAdapter<AbstractItem<*>>, width: Int) {
        campaignListViewModel.endedCampaigns.observe(viewLifecycleOwner) { campaigns ->
            submitSecondList(adapter, campaigns)
        }
    }

    /**
     * Same shape as submitFirstList, but it uses CampaignItem2, which takes a single callback that
     * opens the detail screen.
     */
    private fun submitSecondList(adapter: ItemAdapter<AbstractItem<*>>, campaigns: List<NewCampaign>) {
        if (campaigns.isNotEmpty()) {
            adapter.update(
                listOf(createHeaderItem()) +
                    campaigns.map { campaign ->
                        CampaignItem2(
                            campaign,
                            { openCampaignFromSecondList(it) }
                        )
                    } +
                    listOf(
                        AdContainerSecondaryItem(featureFlags.mrecAdHelper),
                        SpacerItem()
                    )
            )
        } else {
            adapter.update(
                listOf(
                    createHeaderItem(),
                    StringResTextItem(StyleIds.emptyEndedCampaigns),
                    AdContainerSecondaryItem(featureFlags.mrecAdHelper),
                    SpacerItem()
                )
            )
        }
    }

    private fun openCampaignFromSecondList(campaign: NewCampaign) {
        openCampaignDetail(campaign)
    }

    private fun observeThirdList(adapter: ItemAdapter<AbstractItem<*>>, width: Int) {
        campaignListViewModel.newCampaigns.observe(viewLifecycleOwner) { campaigns ->
            submitThirdList(adapter, campaigns)
        }
    }

    /**
     * Same shape again, using CampaignItem and fed from newCampaigns.
     */
    private fun submitThirdList(adapter: ItemAdapter<AbstractItem<*>>, campaigns: List<NewCampaign>) {
        if (campaigns.isNotEmpty()) {
            adapter.update(
                listOf(createHeaderItem()) +
                    campaigns.map { campaign ->
                        CampaignItem(
                            campaign,
                            { openCampaignFromThirdList(it) }
                        )
                    } +
                    listOf(
                        AdContainerSecondaryItem(featureFlags.mrecAdHelper),
                        SpacerItem()
                    )
            )
        } else {
            adapter.update(
                listOf(
                    createHeaderItem(),
                    StringResTextItem(StyleIds.emptyNewCampaigns),
                    AdContainerSecondaryItem(featureFlags.mrecAdHelper),
                    SpacerItem()
                )
            )
        }
    }

    private fun openCampaignFromThirdList(campaign: NewCampaign) {
        openCampaignDetail(campaign)
    }

    // Listen for egg smash events coming from the view model.
    private fun observeEggState() {
        // Each of the four event streams maps to one action: smash data opens the result screen,
        // retry selects tab 0, shake selects tab 1 and reset selects tab 2. The Boolean payload of
        // the last three is ignored.
        eggViewModel.smashDataRequests.observeEvent(viewLifecycleOwner) { payload ->
            launchSmashResult(payload)
        }
        eggViewModel.retryRequests.observeEvent(viewLifecycleOwner) {
            selectFirstTabOnEvent(it)
        }
        eggViewModel.shakeRequests.observeEvent(viewLifecycleOwner) {
            selectSecondTabOnEvent(it)
        }
        eggViewModel.resetRequests.observeEvent(viewLifecycleOwner) {
            selectThirdTabOnEvent(it)
        }
    }

    // Open the lucky egg result screen with the smash data.
    private fun launchSmashResult(smashData: SmashViewModel.SmashData) {
        val context = requireContext()
        val intent = Intent(context, LuckyEggResultActivityAlias::class.java).apply {
            // Copied into an ArrayList because Intent.putExtra has no overload for a plain List.
            putExtra("RESULTS", ArrayList(smashData.results))
            putExtra("PRIZE_TYPE", smashData.prizeType)
            putExtra("PRIZE_IMAGE", smashData.prizeImageUrl)
            putExtra("CUSTOM_EGG_IMAGE_URL", smashData.customEggImageUrl)
            putExtra("THUMBNAIL_URL", smashData.thumbnailUrl)
            putExtra("TITLE", smashData.title)
        }
        // Request code 0 is the value onActivityResult checks to decide what follows when the
        // result screen closes.
        startActivityForResultLogged(intent, 0)
    }

    private fun startActivityForResultLogged(intent: Intent?, requestCode: Int) {
        // The debug line is logged before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
        if (intent == null) {
            return
        }
        startActivityForResult(intent, requestCode)
    }

    private fun startActivityLogged(intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        startActivity(intent)
    }

    private fun selectFirstTabOnEvent(value: Boolean) {
        selectTab(0)
    }

    private fun selectSecondTabOnEvent(value: Boolean) {
        selectTab(1)
    }

    private fun selectThirdTabOnEvent(value: Boolean) {
        selectTab(2)
    }

    private fun refreshCampaigns() {
        campaignActions.refresh("NewCampaignListFragment")
    }

    private fun setAllRefreshing(containers: List<SwipeRefreshLayout>, refreshing: Boolean) {
        // Every layout gets the same state, so all three spinners show or hide together.
        containers.forEach { it.setRefreshing(refreshing) }
    }

    /**
     * Every list's open callback ends here. It first logs a select-content event with type
     * "campaign", the campaign id and origin "list", then starts the detail activity with a Normal
     * call parameter.
     */
    fun openCampaignDetail(campaign: NewCampaign) {
        analyticsTracker.logSelectContent(
            "campaign",
            campaign.id,
            "list"
        )
        startActivityLogged(
                    createCampaignDetailIntent(
                        requireActivity(),
                        NewCampaignDetailCallParam.Normal(campaign.id)
                    )
                )
    }

    fun observeBadges() {
        campaignListViewModel.campaignCount.observe(viewLifecycleOwner) { updatePendingBadge(it) }
        campaignListViewModel.newCampaignCount.observe(viewLifecycleOwner) { updateResultBadge(it) }
    }

    /**
     * A count of 3 shows the text "3". A count of 0 or below hides the view with GONE so it takes
     * no space. updateResultBadge follows the same rule.
     */
    private fun updatePendingBadge(count: Int) {
        if (count > 0) {
            requireBinding.headerLayout.textViewPendingBadgeCount.visibility = View.VISIBLE
            requireBinding.headerLayout.textViewPendingBadgeCount.text = count.toString()
        } else {
            requireBinding.headerLayout.textViewPendingBadgeCount.visibility = View.GONE
        }
    }

    private fun updateResultBadge(count: Int) {
        if (count > 0) {
            requireBinding.headerLayout.textViewResultBadgeCount.visibility = View.VISIBLE
            requireBinding.headerLayout.textViewResultBadgeCount.text = count.toString()
        } else {
            requireBinding.headerLayout.textViewResultBadgeCount.visibility = View.GONE
        }
    }

    // Configure the tab strip.
    fun setupTabs() {
        // Must be set before selectTab runs, since selectTab rejects positions at or above this
        // count. With 3, only 0, 1 and 2 pass.
        requireBinding.headerLayout.tabIndicator.count = 3
        selectTab(tabPosition)

        // The clicked view is passed along but never used; each label only selects its fixed
        // index.
        requireBinding.headerLayout.firstTab.setOnClickListener { onFirstTabClick(it) }
        requireBinding.headerLayout.secondTab.setOnClickListener { onSecondTabClick(it) }
        requireBinding.headerLayout.thirdTab.setOnClickListener { onThirdTabClick(it) }
    }

    // Attach adapters to all three recycler views and observe their lists.
    fun setupRecyclerViews() {
        // Disables the cross-fade RecyclerView plays for changed items. The cast requires each
        // view's animator to be a SimpleItemAnimator, which the default animator is.
        listOf(
            requireBinding.recyclerView,
            requireBinding.secondaryRecyclerView,
            requireBinding.tertiaryRecyclerView
        ).forEach { recyclerView ->
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView.addItemDecoration(FirstItemSpacingDecoration(resources))
        }

        // Pairing as coded: recyclerView shows newCampaigns, secondaryRecyclerView shows
        // ongoingCampaigns and tertiaryRecyclerView shows endedCampaigns.
        val tertiaryAdapter = ItemAdapter<AbstractItem<*>>()
        requireBinding.recyclerView.adapter = tertiaryAdapter
        // Each list's observation starts inside the onLayoutWidth callback rather than right away,
        // so no items are submitted before that callback runs.
        requireBinding.root.onLayoutWidth { width -> observeThirdList(tertiaryAdapter, width) }

        val secondaryAdapter = ItemAdapter<AbstractItem<*>>()
        requireBinding.secondaryRecyclerView.adapter = secondaryAdapter
        requireBinding.root.onLayoutWidth { width -> observeFirstList(secondaryAdapter, width) }

        val primaryAdapter = ItemAdapter<AbstractItem<*>>()
        requireBinding.tertiaryRecyclerView.adapter = primaryAdapter
        requireBinding.root.onLayoutWidth { width -> observeSecondList(primaryAdapter, width) }
    }

    // Make pull-to-refresh work the same way across every tab.
    fun setupRefreshLayouts() {
        val refreshLayouts = listOf(
            requireBinding.refreshLayout,
            requireBinding.secondRefreshLayout,
            requireBinding.thirdRefreshLayout
        )
        refreshLayouts.forEach { layout ->
            layout.setColorSchemeResources(StringIds.refreshIndicator)
            // Every layout triggers the same full refresh, whichever tab it belongs to.
            layout.setOnRefreshListener { refreshCampaigns() }
        }

        // The Boolean from the view model sets the refreshing state of all three layouts. false
        // also stops a spinner that the user started by pulling.
        eggViewModel.visibility.observe(viewLifecycleOwner) { visibility ->
            setAllRefreshing(refreshLayouts, visibility)
        }
    }

    // Show the selected tab's content and highlight its label.
    fun selectTab(position: Int) {
        // Out-of-range values such as -1 or 3 return before tabPosition or any view changes.
        if (requireBinding.headerLayout.tabIndicator.count <= position || position < 0) {
            return
        }
        tabPosition = position

        requireBinding.headerLayout.tabIndicator.position = position

        // Panes are matched to tabs by index: 0 is progressContainer, 1 is errorContainer and 2 is
        // overlayFrame. Exactly one is VISIBLE after this loop.
        listOf(
            requireBinding.progressContainer,
            requireBinding.errorContainer,
            requireBinding.overlayFrame
        ).forEachIndexed { index, view ->
            view.visibility = if (index == position) View.VISIBLE else View.GONE
        }

        listOf(requireBinding.headerLayout.firstTabLabel, requireBinding.headerLayout.secondTabLabel, requireBinding.headerLayout.thirdTabLabel).forEachIndexed { index, view ->
            val colorPalette = StringIds.tabSelected
            // The selected label gets the tabSelected colour and the other two get tabUnselected.
            val colorResId = if (index == position) colorPalette else StringIds.tabUnselected
            view.setTextColor(ContextCompat.getColor(requireContext(), colorResId))
        }

        // watchResult is only called when the third tab is selected and newCampaignCount is above
        // zero. A count that is still null is treated as 0, so nothing is sent before the first
        // value arrives.
        if (position == 2 && (campaignListViewModel.newCampaignCount.value ?: 0) > 0) {
            campaignActions.watchResult("NewCampaignListFragment")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0, used by launchSmashResult, is handled; other codes are ignored.
        if (requestCode == 0) {
            // Comparing with true treats null data and a missing extra alike as false, so both
            // cases select the third tab.
            if (data?.getBooleanExtra("REQUEST_SMASH_NEXT_EGG", false) == true) {
                campaignActions.smashReadableEgg("NewCampaignListFragment")
            } else {
                selectTab(2)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, and the let block yields Unit, which is not null. So
        // the arguments are read only when there is no saved state at all.
        savedInstanceState?.getInt(STATE_TAB_POSITION)?.let {
            tabPosition = it
        } ?: arguments?.run {
            tabPosition = getInt(KEY_DEFAULT_TAB_POSITION)
        }
        featureFlags.showMrec(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ListScreenBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored so that recreation restores the last selected tab instead of falling back to the
        // argument default.
        outState.putInt(STATE_TAB_POSITION, tabPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every step here reads the binding or registers with viewLifecycleOwner, so this sequence
        // depends on onCreateView having run first.
        bindAnalytics()
        observeEggState()
        setupRecyclerViews()
        observeBadges()
        setupTabs()
        setupRefreshLayouts()
    }

    companion object {
        private const val KEY_DEFAULT_TAB_POSITION = "defaultTabPosition"
        private const val STATE_TAB_POSITION = "tabPosition"

        /**
         * The default tab is only used when there is no saved state. An out-of-range value is
         * still stored in tabPosition, but selectTab rejects it, so no pane or label is changed.
         */
        fun newInstance(defaultTabPosition: Int): HomeTabFragment {
            return HomeTabFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_DEFAULT_TAB_POSITION, defaultTabPosition)
                }
            }
        }
    }
}

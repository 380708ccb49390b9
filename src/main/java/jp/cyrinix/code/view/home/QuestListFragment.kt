/*
 * Shows home's quest tab as a two-column grid, with the all and for-you buttons choosing which of
 * QuestListViewModel's two live lists show() reads: firstQuests for ALL, secondQuests for FOR_YOU.
 * A change to either list, a filter switch or a show-more press redraws through show(). Loading is
 * asked of the parent fragment's NewHomeActionCreator, and any of the three error streams
 * registered under TARGET_ID sets failed, which turns the whole list into one retry row until
 * show() runs again after the flag is cleared.
 */
package jp.cyrinix.code.view.home

import actioncreator.home.NewHomeActionCreator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.evsabex.presenter.QuestListViewModel
import app.home.badge.BadgeViewModel
import app.listitem2.QuestItem
import app.listitem2.RetryItem
import app.listitem2.ShowMoreItem
import app.quest.ResultViewModel
import app.res2.StringIds
import jp.cyrinix.code.R
import jp.cyrinix.code.model.quest.NewQuest
import jp.cyrinix.code.view.home.Tabs.Tab
import org.koin.androidx.viewmodel.ext.android.viewModel
import recycler.AdapterItem
import recycler.ItemAdapter
import recycler.decor.ItemSpacingDecoration

/**
 * Home's quest tab. It lists the quests home loaded from the server (all of them, or those
 * for you), two to a row, first [PAGE] of them until "show more" is pressed; a failed load shows
 * a retry row in place of the list, which loads them again.
 */
class QuestListFragment : Fragment() {

    private val questLists: QuestListViewModel by viewModel()
    private val questActions: actioncreator.home.QuestListViewModel by viewModel()
    private val resultViewModel: ResultViewModel by viewModel()
    private val errors: BadgeViewModel by viewModel()
    /**
     * Taken from the parent fragment's store, so this is the instance home holds, not one owned by
     * this tab.
     */
    private val homeViewModel: NewHomeActionCreator by viewModel(ownerProducer = { requireParentFragment() })

    private val adapter = ItemAdapter<AdapterItem>()
    private var filter = Tab.Filter.ALL
    /**
     * Reset by every select(), so switching filter starts again at one page.
     */
    private var showAll = false
    private var failed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.quest_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is an index into Filter.values(), which matches Filter.position (ALL 0,
        // FOR_YOU 1) as newInstance stores it; with no arguments or no key it falls back to 0,
        // ALL.
        filter = Tab.Filter.values()[arguments?.getInt(KEY_FILTER) ?: 0]
        val recycler = view.requireViewById<RecyclerView>(R.id.quest_recycler)
        recycler.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Quests share a row; "show more" and retry take a whole one.
                override fun getSpanSize(position: Int) = if (adapter.getItem(position) is QuestItem) 1 else 2
            }
        }
        recycler.adapter = adapter
        recycler.addItemDecoration(ItemSpacingDecoration(resources, adapter))

        val refresh = view.requireViewById<SwipeRefreshLayout>(R.id.quest_refresh)
        // Clears the failure flag first so that the next show() draws the quests, not the retry
        // row.
        refresh.setOnRefreshListener { failed = false; questActions.refresh(TARGET_ID) }
        resultViewModel.visibilityState.observe(viewLifecycleOwner) { refresh.isRefreshing = it }
        // The quests were cleared: they are loaded again.
        resultViewModel.retryRequests.observe(viewLifecycleOwner) { select(Tab.Filter.ALL) }
        resultViewModel.dismissRequests.observe(viewLifecycleOwner) { select(Tab.Filter.FOR_YOU) }
        errors.setTargetId(TARGET_ID)
        errors.networkError.observe(viewLifecycleOwner) { onLoadFailed() }
        errors.serverError.observe(viewLifecycleOwner) { onLoadFailed() }
        errors.unknownError.observe(viewLifecycleOwner) { onLoadFailed() }

        view.requireViewById<View>(R.id.quest_list_all).setOnClickListener { select(Tab.Filter.ALL) }
        view.requireViewById<View>(R.id.quest_list_for_you).setOnClickListener { select(Tab.Filter.FOR_YOU) }
        questLists.firstQuests.observe(viewLifecycleOwner) { show() }
        questLists.secondQuests.observe(viewLifecycleOwner) { show() }
        // select() runs first so the buttons get their colors and any quests already held are
        // drawn before the load is asked for.
        select(filter)
        load()
    }

    private fun load() {
        failed = false
        homeViewModel.watchQuestIfNeeded(TARGET_ID)
    }

    private fun onLoadFailed() {
        failed = true
        show()
    }

    private fun select(filter: Tab.Filter) {
        this.filter = filter
        showAll = false
        // With no view yet or any more, only the filter and showAll are stored and nothing is
        // drawn.
        val view = view ?: return
        listOf(R.id.quest_list_all, R.id.quest_list_for_you).forEachIndexed { index, id ->
            val color = if (index == filter.position) StringIds.tabSelected else StringIds.tabUnselected
            view.requireViewById<TextView>(id).setTextColor(ContextCompat.getColor(requireContext(), color))
        }
        show()
    }

    private fun show() {
        if (failed) {
            // Retry clears the flag through load() and then redraws at once, showing the quests
            // already held until new ones are published.
            adapter.setItems(listOf(RetryItem { load(); show() }))
            return
        }
        val quests: List<NewQuest> =
            (if (filter == Tab.Filter.ALL) questLists.firstQuests else questLists.secondQuests).value.orEmpty()
        val shown = if (showAll) quests else quests.take(PAGE)
        val rows = mutableListOf<AdapterItem>()
        shown.mapTo(rows) { quest -> QuestItem(quest) { (requireActivity() as NewHomeActivity).openQuestDetail(it) } }
        // For example, 10 quests with PAGE 6 give six quest cells in three rows plus a full-width
        // show-more row; pressing it redraws all ten and drops the row. With six or fewer quests
        // no show-more row appears.
        if (shown.size < quests.size) rows += ShowMoreItem { showAll = true; show() }
        adapter.setItems(rows)
    }

    companion object {
        private const val TARGET_ID = "QuestListFragment"
        private const val KEY_FILTER = "filter"
        const val PAGE = 6

        fun newInstance(filter: Int) = QuestListFragment().apply {
            arguments = Bundle().apply { putInt(KEY_FILTER, filter) }
        }
    }
}

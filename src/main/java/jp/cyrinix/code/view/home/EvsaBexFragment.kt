package jp.cyrinix.code.view.home

import actioncreator.home.EvsaBexActionCreator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.evsabex.presenter.EvsaBexViewModel
import app.listitem2.EvsaBexQuestItem
import app.listitem2.EvsaBexRewardItem
import app.listitem2.MatterItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import jp.cyrinix.code.R
import jp.cyrinix.code.model.all.EvsaBexListItem
import app.listitem2.createCampaignDetailIntent
import org.koin.androidx.viewmodel.ext.android.viewModel
import recycler.ItemAdapter

/**
 * Home's first tab, all matters: the quests for the user or in progress and the reward ad,
 * then the campaigns and quests that pay code coins. A quest opens quest detail, a campaign its
 * detail, the reward row the reward ad; pulling down loads quests and campaigns again.
 */
class EvsaBexFragment : Fragment() {

    private val evsaBexViewModel: EvsaBexViewModel by viewModel()
    private val evsaBexActions: EvsaBexActionCreator by viewModel()

    private val items = GroupAdapter<GroupieViewHolder>()
    private val matters = ItemAdapter<MatterItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.evsabex, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<RecyclerView>(R.id.evsabex_items).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = items
        }
        view.requireViewById<RecyclerView>(R.id.evsabex_matters).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = matters
        }
        val refresh = view.requireViewById<SwipeRefreshLayout>(R.id.evsabex_refresh)
        refresh.setOnRefreshListener {
            evsaBexActions.refresh(TARGET_ID)
            refresh.isRefreshing = false
        }
        evsaBexViewModel.getState().observe(viewLifecycleOwner) { state ->
            val rows = (state.forYouOrInProgressItems + state.taskCompletionRequiredItems).mapNotNull { row(it) }
            items.update(rows)
            matters.setItems(state.withCodeCoinItems.filterIsInstance<EvsaBexListItem.Other>().map { MatterItem(it, ::openMatter) })
        }
        evsaBexViewModel.onCreate()
    }

    /** A row for each quest and the reward; the movement, offerwall and shard rows have their own tabs and screens. */
    private fun row(item: EvsaBexListItem): Item<*>? = when (item) {
        is EvsaBexListItem.Quest -> EvsaBexQuestItem(item, ::openQuest)
        is EvsaBexListItem.Reward -> EvsaBexRewardItem(item) { evsaBexActions.openRewardAd() }
        else -> null
    }

    private fun openQuest(id: Long) = (requireActivity() as NewHomeActivity).openQuestDetail(id)

    private fun openMatter(kind: String, targetId: Long) {
        if (kind == EvsaBexListItem.KIND_CAMPAIGN) {
            startActivity(createCampaignDetailIntent(requireActivity(), NewCampaignDetailCallParam.Normal(targetId)))
        } else {
            openQuest(targetId)
        }
    }

    private companion object {
        const val TARGET_ID = "EvsaBexFragment"
    }
}

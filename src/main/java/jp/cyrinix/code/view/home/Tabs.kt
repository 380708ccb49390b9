package jp.cyrinix.code.view.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.listitem2.MovementListFragment
import jp.cyrinix.code.model.DeepLink

/**
 * Home's pager: all matters, the quest list (opened on [filter]), the campaign list (opened
 * on [badge]) and the movement list, in the order of the tab bar's icons.
 */
class Tabs(
    activity: Fragment,
    private val filter: Tab.Filter,
    private val badge: Tab.Badge,
) : FragmentStateAdapter(activity) {

    class Tab {
        enum class Category(val position: Int) { ALL(0), QUEST(1), CAMPAIGN(2), MOVEMENT(3) }

        /** The campaign list's inner tabs. */
        enum class Badge(val position: Int) { NEW(0), PENDING(1), RESULT(2) }

        /** The quest list's inner tabs. */
        enum class Filter(val position: Int) { ALL(0), FOR_YOU(1) }
    }

    override fun getItemCount(): Int = Tab.Category.values().size

    override fun createFragment(position: Int): Fragment = when (categoryOf(position)) {
        Tab.Category.ALL -> EvsaBexFragment()
        Tab.Category.QUEST -> QuestListFragment.newInstance(filter.position)
        Tab.Category.CAMPAIGN -> HomeTabFragment.newInstance(badge.position)
        Tab.Category.MOVEMENT -> MovementListFragment()
    }

    companion object {
        fun categoryOf(position: Int): Tab.Category = Tab.Category.values()[position]

        fun badgeOf(tab: DeepLink.CampaignList.Tab): Tab.Badge = when (tab) {
            DeepLink.CampaignList.Tab.NEW -> Tab.Badge.NEW
            DeepLink.CampaignList.Tab.PENDING -> Tab.Badge.PENDING
            DeepLink.CampaignList.Tab.RESULT -> Tab.Badge.RESULT
        }

        fun filterOf(tab: DeepLink.QuestList.Tab): Tab.Filter = when (tab) {
            DeepLink.QuestList.Tab.ALL -> Tab.Filter.ALL
            DeepLink.QuestList.Tab.FOR_YOU -> Tab.Filter.FOR_YOU
        }
    }
}

/*
 * Supplies a ViewPager2 with three tab fragments, each created on demand for its page position.
 */
package jp.cyrinix.code.view.newmessages

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class NewMessagesPagerAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {

    companion object {
        /**
         * Must equal the number of branches in createFragment; a larger count would reach the
         * throwing else branch.
         */
        private const val NUM_TABS = 3
    }

    override fun getItemCount(): Int {
        return NUM_TABS
    }

    /**
     * Position fixes tab order: 0 is ForYou, 1 is Gacha, 2 is Announcement; any other position
     * throws.
     */
    override fun createFragment(position: Int): NewMessagesFragments {
        return when (position) {
            0 -> NewMessagesFragments.FragmentProvider.create(NewMessagesFragments.Tabs.Tab.ForYou)
            1 -> NewMessagesFragments.FragmentProvider.create(NewMessagesFragments.Tabs.Tab.Gacha)
            2 -> NewMessagesFragments.FragmentProvider.create(NewMessagesFragments.Tabs.Tab.Announcement)
            else -> throw IllegalStateException("Invalid position. $position")
        }
    }
}

/*
 * Supplies the onboarding ViewPager2 pages: an animation page for each position below pageCount,
 * followed by the closing screen.
 */
package onboarding2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import resources.PointExchangeRow

class OnboardingPagerAdapter(fragmentActivity: FragmentActivity, private val pageCount : Int) : FragmentStateAdapter(fragmentActivity) {

    // One extra page at the end for the closing screen
    override fun getItemCount(): Int {
        return pageCount + 1
    }

    override fun createFragment(position: Int): Fragment {
        return if (position < itemCount - 1) {

            // With four entries here, pageCount can be at most 4. For example, pageCount 4 gives
            // itemCount 5, positions 0 to 3 get animation pages and position 4 gets the end
            // screen.
            val resIds = listOf(PointExchangeRow.onboardingAnimation1, PointExchangeRow.onboardingAnimation2, PointExchangeRow.onboardingAnimation3, PointExchangeRow.onboardingAnimation4)

            OnboardingPageFragment.newInstance(position, resIds[position])
        } else {
            OnboardingEndFragment.create()
        }
    }
}

/*
 * Feeds a ViewPager one ImageFragment per URL; only the current page is resumed, and off-screen
 * pages may be destroyed, keeping only their saved state.
 */
package imagepager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.ui.ImageFragment

/**
 * One full-screen image page per URL.
 */
class ImagePagerAdapter(
    fragmentManager: FragmentManager,
    private val imageUrls: List<String>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = imageUrls.size

    override fun getItem(position: Int): Fragment = ImageFragment.newInstance(imageUrls[position])
}

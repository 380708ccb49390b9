/*
 * Runs an onboarding pager whose page count depends on the "type" extra, and keeps the indicator
 * dots, the label and the activity's exit in step with LiveData from WelcomeViewModel. Scroll and
 * selection events from the pager go to the injected handler along with the page count. Tapping
 * the container moves forward one page. Every callback reads binding, so it is inflated before any
 * observer is registered.
 */
package jp.cyrinix.code.view.tutorial

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.binding2.FragmentMainBinding
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import onboarding2.OnboardingPagerAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.effect.ProfileEffectHandler
import tutorial.IndicatorDrawables
import tutorial.TutorialStrings
import welcome.WelcomeViewModel

class NewWelcomeActivity : AppCompatActivity() {

    /**
     * Assigned at the start of onCreate, before any observer or listener can use it.
     */
    private lateinit var binding: FragmentMainBinding

    private val repository: ProfileEffectHandler by inject()

    private val viewModel: WelcomeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.register(this, this)

        // The purchase flow has three pages, every other flow four.
        val pageCount = if (intent.getStringExtra("type") == "purchase") 3 else 4

        // Dots in page order. Those at index pageCount or above are hidden at the end of onCreate,
        // so the purchase flow hides only iconFourth.
        val indicators = listOf(
            binding.iconFirst,
            binding.iconSecond,
            binding.iconThird,
            binding.iconFourth
        )

        // Only a true event finishes the activity; false is ignored.
        viewModel.events.observe(this) { dismiss -> if (dismiss) goHome() }
        viewModel.count.observe(this) { index -> updateDots(indicators, index) }
        viewModel.loading.observe(this) { isReady -> updateLabel(isReady) }

        // Keeps up to three pages on each side of the current one, so every page of either flow
        // stays created.
        binding.pager.offscreenPageLimit = 3
        binding.pager.adapter = OnboardingPagerAdapter(this, pageCount)

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, offsetPx: Int) {
                // Called for every scroll frame with the raw position and fractional offset.
                repository.sendSlideProgress(pageCount, position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                repository.sendPageSelected(pageCount, position)
            }
        })

        binding.container.setOnClickListener { goToNextPage() }

        indicators.forEachIndexed { index, icon ->
            icon.visibility = if (index < pageCount) View.VISIBLE else View.GONE
        }
    }

    private fun updateLabel(isReady: Boolean) {
        if (isReady) {
            binding.label.setText(TutorialStrings.labelWhenTrue)
        } else {
            binding.label.setText(TutorialStrings.labelWhenFalse)
        }
    }

    /**
     * A null index leaves every dot inactive. For example, activeIndex 2 lights only iconThird,
     * and an index past the list lights none.
     */
    private fun updateDots(icons: List<ImageView>, activeIndex: Int?) {
        icons.forEachIndexed { index, iconView ->
            if (activeIndex == null || index != activeIndex) {
                iconView.setImageResource(IndicatorDrawables.inactive)
            } else {
                iconView.setImageResource(IndicatorDrawables.active)
            }
        }
    }

    private fun goToNextPage() {
        binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
    }

    /**
     * The result is set before finish so the caller receives RESULT_OK.
     */
    private fun goHome() {
        setResult(RESULT_OK)
        finish()
    }
}

/*
 * Shows a full-screen pager of images passed in through an Intent extra, with one indicator view
 * per image. onCreate sets edge-to-edge layout flags, inflates the binding and wires the toolbar,
 * back handling and an inset listener. It then reads the required call parameter and hands the
 * image list to setupImages. On each page change, setupImages marks the matching indicator as
 * selected and reports the position to the view model. The back press and the toolbar up button
 * both go through setResultAndFinish, which returns RESULT_OK and closes the screen.
 */
package jp.cyrinix.code.view.sybetra

import resource.ActivityTransition
import resource.MatterImageViewType
import binding.pager.PagerScreenBinding
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.sybetra.SybeTraPhotoItem
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import sybetra.SybeTraViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder

class SybeTraActivity : AppCompatActivity() {
    private val viewModel by viewModel<SybeTraViewModel>()
    /**
     * Enabled from the start, so every back press ends in setResultAndFinish instead of the
     * default finish.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = setResultAndFinish()
    }
    private lateinit var binding: PagerScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags let the content draw behind the system bars, which is why the inset listener
        // below pads the indicators.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        binding = PagerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.register(this, this)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // Keeps the page indicators above the navigation bar.
        binding.root.setOnApplyWindowInsetsListener { _, windowInsets ->
            val scale = resources.displayMetrics.density
            // The bottom padding is the stable bottom inset plus 16dp in pixels; for example, a
            // density of 3 and a 48px inset give 48 + 48 = 96px.
            binding.tabLayout.setPadding(
                0, 0, 0, windowInsets.stableInsetBottom + (16 * scale).toInt()
            )
            return@setOnApplyWindowInsetsListener windowInsets
        }
        // Throws if the launching Intent has no "callParam" extra, so callers must always supply
        // one.
        val callParam = requireNotNull(intent.getParcelableExtra<SybeTraCallParam>("callParam"))
        // The index is passed only on first creation, so the stored index is not forced again
        // after recreation.
        setupImages(callParam.imageList, if (savedInstanceState == null) callParam.index else null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResultAndFinish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setResultAndFinish() {
        // The result is a data-free object, so it only signals that the screen closed normally.
        val resultParam = SybeTraResultParam
        val resultIntent = Intent().apply { putExtra("resultParam", resultParam) }
        setResult(RESULT_OK, resultIntent)
        finish()
        // Called after finish so the given enter and exit animations replace the default
        // transition.
        overridePendingTransition(ActivityTransition.enter, ActivityTransition.exit)
    }

    private fun setupImages(imageList: List<String>, index: Int?) {
        val adapter: GroupAdapter<GroupieViewHolder> = GroupieAdapter()
        binding.viewPager.adapter = adapter

        // One indicator view per image.
        val items = imageList.map { content ->
            binding.tabLayout.addView(
                layoutInflater.inflate(MatterImageViewType.indicatorItem, binding.tabLayout, false)
            )
            SybeTraPhotoItem(content)
        }

        adapter.update(items)

        binding.viewPager.offscreenPageLimit = 3
        // With zero or one image, the indicator row is hidden.
        binding.tabLayout.visibility =
            if (if (imageList.size > 1) true else false) View.VISIBLE else View.GONE
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val indicatorContainer = binding.tabLayout
                // Exactly one indicator is selected: the one whose index equals the new page
                // position.
                for (i in 0 until indicatorContainer.childCount) {
                    val child = indicatorContainer.getChildAt(i)
                    child.isSelected = i == position
                }
                viewModel.onUpdateImageIndex(position)
            }
        })

        // Jumps without animation, and only when an index was given.
        index?.let { binding.viewPager.setCurrentItem(it, false) }
    }
}

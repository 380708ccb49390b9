/*
 * Groupie row holding a ViewPager2 of image pages with a share button, previous/next buttons and a
 * dot indicator row. bind builds the pages and draws controls from currentIndex; on attach a page
 * callback is registered that keeps currentIndex, the dots and the buttons in step with the pager
 * and reports changes outward. provideImageIndex restores the page on every attach, and the
 * callback is removed on detach.
 */
package app.quest.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.binding3.ConstraintPagerBinding
import app.res2.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class QuestDetailImageGroupieItem(
    private val showShare: Boolean,
    private val imageUrls: List<String>,
    private val provideImageIndex: () -> Int,
    private val onShare: () -> Unit,
    private val onCurrentImageUpdated: (Int) -> Unit,
    private val onShow: (Int) -> Unit,
) : BindableItem<ConstraintPagerBinding>() {
    /**
     * One adapter per item instance, reused across binds; update diffs the thumbnail pages instead
     * of replacing them.
     */
    private val adapter = GroupAdapter<com.xwray.groupie.GroupieViewHolder>()
    /**
     * Last page seen by onPageSelected; starts at 0 until attach syncs it to provideImageIndex.
     */
    private var currentIndex: Int = 0
    /** ページ遷移状態（onPageScrollStateChanged で更新） */
    private var scrollState = ViewPager2.SCROLL_STATE_IDLE
    /**
     * Kept so detach can unregister exactly the callback that attach registered.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun getLayout(): Int = R.layout.item_quest_detail_image
    override fun initializeViewBinding(view: View) = ConstraintPagerBinding.bind(view)

    override fun bind(binding: ConstraintPagerBinding, position: Int) {
        val context = binding.root.context

        // 共有ボタン
        binding.share.isVisible = showShare
        binding.share.setOnClickListener { onShare() }

        // インジケータ
        binding.indexLayout.isVisible = imageUrls.size >= 2
        val prev = binding.previousButton
        val next = binding.nextButton
        // Drawn from the stored index; the attach-time page jump redraws if the pager lands
        // elsewhere.
        updateNavigationButtons(prev, next, currentIndex)
        prev.setOnClickListener {
            // Taps are ignored until the pager is idle, so each tap moves one page from a settled
            // index rather than stacking scrolls.
            if (scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                binding.viewPager.setCurrentItem(currentIndex - 1, true)
            }
        }
        next.setOnClickListener {
            if (scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                binding.viewPager.setCurrentItem(currentIndex + 1, true)
            }
        }
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        updateIndicators(binding.indexLayout, layoutInflater, currentIndex)

        // ページャー
        binding.viewPager.adapter = adapter
        // Keeps up to three pages on each side alive.
        binding.viewPager.offscreenPageLimit = 3
        // An empty list still yields one page with a null URL, which shows the no-image drawable
        // and ignores clicks; with size 0 no dots are added and the row is hidden.
        if (imageUrls.isNotEmpty()) {
            adapter.update(imageUrls.mapIndexed { index, imageUrl ->
                QuestDetailThumbnailItem(index, imageUrl) { imageIndex ->
                    onShow(imageIndex)
                }
            })
        } else {
            adapter.update(listOf(QuestDetailThumbnailItem(0, null) { }))
        }
    }

    /**
     * A new callback is created on each attach; it reads the binding of this attach, not of bind.
     */
    override fun onViewAttachedToWindow(viewHolder: GroupieViewHolder<ConstraintPagerBinding>) {
        val viewBinding = viewHolder.binding
        val layoutInflater =
            viewBinding.root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
            }

            override fun onPageSelected(position: Int) {
                // Skips redraws when the pager reports the page already stored, such as an attach
                // that restores index 0.
                if (currentIndex != position) {
                    updateIndicators(
                        viewBinding.indexLayout,
                        layoutInflater,
                        position
                    )
                    updateNavigationButtons(
                        viewBinding.previousButton,
                        viewBinding.nextButton,
                        position
                    )
                    // Stored after the redraws, which take position directly, then reported to the
                    // owner.
                    currentIndex = position
                    onCurrentImageUpdated(currentIndex)
                }
            }
        }.also {
            viewBinding.viewPager.registerOnPageChangeCallback(it)
        }
        // Jumps without animation; if the pager was elsewhere, onPageSelected fires. Example:
        // provideImageIndex gives 2 while the pager is at 0, so the third dot is selected, both
        // buttons are updated and onCurrentImageUpdated(2) runs.
        viewBinding.viewPager.setCurrentItem(provideImageIndex(), false)
    }

    override fun onViewDetachedFromWindow(viewHolder: GroupieViewHolder<ConstraintPagerBinding>) {
        val viewBinding = viewHolder.binding
        // Nulling the field makes a second detach a no-op.
        pageChangeCallback?.let {
            viewBinding.viewPager.unregisterOnPageChangeCallback(it)
            pageChangeCallback = null
        }
    }

    /**
     * Callbacks and the current page are not compared, so only a new share flag or URL list
     * rebinds.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        val o = other as? QuestDetailImageGroupieItem ?: return false
        return showShare == o.showShare && imageUrls == o.imageUrls
    }

    override fun isSameAs(other: Item<*>): Boolean = other is QuestDetailImageGroupieItem

    private fun updateNavigationButtons(
        prev: FrameLayout,
        next: FrameLayout,
        currentIndex: Int
    ) {
        // With three images: index 0 hides prev and shows next, index 1 shows both, index 2 shows
        // prev and hides next.
        if (imageUrls.size >= 2) {
            prev.visibility = if (currentIndex >= 1) View.VISIBLE else View.GONE
            next.visibility = if (currentIndex < (imageUrls.size - 1)) View.VISIBLE else View.GONE
        } else {
            prev.visibility = View.GONE
            next.visibility = View.GONE
        }
    }

    private fun updateIndicators(
        container: LinearLayout,
        inflater: LayoutInflater,
        currentIndex: Int
    ) {
        // Rebuilt from scratch each call: one dot per URL, only the one at currentIndex selected.
        container.removeAllViews()
        for (i in imageUrls.indices) {
            val indicator = inflater.inflate(R.layout.view_quest_detail_image_index, container, false)
            indicator.isSelected = (i == currentIndex)
            container.addView(indicator)
        }
    }
}

// The binding names the share button, the previous and next buttons and the indicator row by
// their layout positions.
private val ConstraintPagerBinding.share get() = frameLayout
private val ConstraintPagerBinding.previousButton get() = frameLayoutSecond
private val ConstraintPagerBinding.nextButton get() = frameLayoutThird
private val ConstraintPagerBinding.indexLayout get() = linearLayout

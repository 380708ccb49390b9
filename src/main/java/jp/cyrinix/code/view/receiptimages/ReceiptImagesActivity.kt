/*
 * Shows the image URLs passed in the launching Intent as horizontally swipeable pages, with one
 * indicator dot per image and an optional retake menu item. onCreate builds the pager and dots,
 * then jumps to either the saved page or the requested start page. Retake opens a confirmation
 * dialog, and a second one follows when the too-many flag is set. Only the final positive choice
 * returns RESULT_OK with needsRetake true and closes the screen.
 */
package jp.cyrinix.code.view.receiptimages

import adapter.ItemAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding2.PagerToolbarBinding
import debugview.DebugViewHelper
import app.dialog.AlertDialogHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import app.photo.PhotoItemModel
import res.R

/**
 * 画像を横スワイプで見れる。
 */
class ReceiptImagesActivity : AppCompatActivity() {
    companion object

    private lateinit var binding: PagerToolbarBinding
    /** 再スキャン可能であれば true */
    private val canRetake by lazy { intent.getBooleanExtra("canRetake", false) }
    /**
     * Throws if the imageUrls extra is absent; the unchecked cast relies on the string list that
     * ReceiptImagesActivityAlias.createIntent stores.
     */
    private val imageUrls by lazy { requireNotNull(intent.extras?.get("imageUrls")) as List<String> }
    private val initialIndex by lazy { intent.getIntExtra("initialIndex", 0) }
    /** true の場合、再撮影の前に追加の確認ダイアログを表示する */
    private val isTooManyScanItems by lazy { intent.getBooleanExtra("tooManyScanItems", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws content behind the system bars, which is why setupViewPager pads the toolbar and
        // the dot row with the bar insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = PagerToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true) // 左上に戻るボタンを表示させる
        supportActionBar?.setDisplayShowTitleEnabled(false) // タイトルを表示しない
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.check(this, this)

        setupViewPager()
        // A fresh launch opens initialIndex without animation; after recreation, the index saved
        // in onSaveInstanceState is used instead.
        if (savedInstanceState == null) {
            binding.pager.setCurrentItem(initialIndex, false)
        } else {
            binding.pager.setCurrentItem(savedInstanceState.getInt("currentIndex"), false)
        }
    }

    private fun setupViewPager() {
        // Reading insets while ignoring visibility keeps the padding fixed even when the bars are
        // hidden.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            binding.toolbar.updatePadding(top = systemBars.top)
            binding.indicatorContainer.updatePadding(bottom = systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        val adapter = ItemAdapter<PhotoItemModel>()
        binding.pager.setAdapter(adapter)
        // Dots are added inside the mapping, giving one dot per URL in page order, so
        // onPageSelected can match a dot's index to the page position.
        adapter.setItems(imageUrls.mapIndexed { index, url ->
            // 画像ごとにインジケーターのドットを追加する
            binding.indicatorContainer.addView(layoutInflater.inflate(R.layout.view_dot_indecator, binding.indicatorContainer, false))
            PhotoItemModel(index, url)
        })
        // With zero or one image there is nothing to swipe, so the dots are hidden.
        binding.indicatorContainer.isVisible = imageUrls.size > 1
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Selects only the dot at position; for example, moving to page 2 of 3 selects dot 2
            // and clears dots 0 and 1.
            override fun onPageSelected(position: Int) {
                // 表示中のページに対応するドットを選択状態にする
                (0 until binding.indicatorContainer.childCount).forEach { index ->
                    binding.indicatorContainer.getChildAt(index).isSelected = index == position
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The retake item exists only when canRetake is set; returning true shows the menu in
        // either case.
        if (canRetake) {
            menuInflater.inflate(R.menu.receipt_images, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes without setting a result; retake only opens the dialog, so the viewer stays
        // open until a positive choice.
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.retake_item -> showRetakeDialog()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("currentIndex", binding.pager.currentItem)
        super.onSaveInstanceState(outState)
    }

    private fun showRetakeDialog() {
        // Cancel, back and outside taps do nothing and leave the viewer open; the positive button
        // either chains to the too-many dialog or returns the retake result.
        AlertDialogHelper.showDialogWithResources(
            this,
            titleRes = R.string.dialog_unscannable_receipt_title,
            bodyRes = R.string.dialog_unscannable_receipt_message,
            positiveRes = R.string.dialog_unscannable_receipt_camera,
            negativeRes = R.string.dialog_unscannable_receipt_cancel,
            cancelable = true,
            onPositiveClicked = { if (isTooManyScanItems) showTooManyDialog() else returnNeedsRetake() },
            onNegativeClicked = {},
            onCanceled = {},
        )
    }

    private fun showTooManyDialog() {
        AlertDialogHelper.showDialogWithResources(
            this,
            titleRes = R.string.dialog_unscannable_receipt_title,
            bodyRes = R.string.dialog_unscannable_receipt_too_many_message_only_images,
            positiveRes = R.string.dialog_unscannable_receipt_camera,
            negativeRes = R.string.dialog_unscannable_receipt_cancel,
            cancelable = true,
            onPositiveClicked = { returnNeedsRetake() },
            onNegativeClicked = {},
            onCanceled = {},
        )
    }

    /**
     * The RESULT_OK Intent carries only needsRetake set to true, with no page index or image data.
     */
    private fun returnNeedsRetake() {
        val resultIntent = Intent()
        resultIntent.putExtra("needsRetake", true)
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}

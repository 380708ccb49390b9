/*
 * Shows a bitmap in an overlay on top of an activity's content, fading a backdrop in and out over
 * 200 ms. attach must run first, because it creates the lateinit binding that show, hideIfShowing
 * and hide all use. Every way of closing goes through hide. It disables the controls, fades out,
 * hides the views and only then runs the callback.
 */
package app.listitem2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.binding3.RewardLabel

/**
 * 画像ポップアップ機能
 */
class ImagePopup {

    private lateinit var binding: RewardLabel

    /**
     * Kept from the last show call so that hideIfShowing can close with the same callback.
     */
    var onClose: () -> Unit = {}

    /**
     * ViewBinding を初期化し、ポップアップのレイアウトをアクティビティのコンテンツに追加する。
     */
    fun attach(activity: AppCompatActivity) {
        val container = activity.findViewById<ViewGroup>(android.R.id.content)!!
        binding = RewardLabel.inflate(activity.layoutInflater, container, false)
        // Added with the content view's layout parameters, so the overlay covers the same area and
        // sits above the existing content.
        activity.addContentView(binding.root, container.layoutParams)
        binding.imagePopupScroll.isVisible = false
    }

    /**
     * ポップアップを表示する。
     * @param bitmap 表示する画像
     * @param onClickImage 画像がクリックされたとき
     * @param onClose ポップアップが閉じられたとき
     */
    fun show(
        bitmap: Bitmap,
        onClickImage: () -> Unit,
        onClose: () -> Unit,
    ) {
        this.onClose = onClose
        binding.imagePopupImage.setImageBitmap(bitmap)
        // Tapping the image runs onClickImage instead of onClose once the fade finishes.
        binding.imagePopupImage.setOnClickListener { hide(onClickImage) }
        binding.imagePopupClose.setOnClickListener { hide(onClose) }
        binding.imagePopupOverlay.setOnClickListener { hide(onClose) }
        setButtonsEnabled(true)
        binding.imagePopupScroll.isVisible = true
        binding.imagePopupBackdrop.apply {
            isVisible = true
            alpha = 0f
            // 前回の非表示アニメーションのリスナーが残らないように解除する
            animate()
                .alpha(1f)
                .setDuration(200)
                .setListener(null)
        }
    }

    /**
     * ポップアップが表示されている場合に非表示とする。
     * @return true ポップアップが表示されていた
     */
    fun hideIfShowing(): Boolean {
        return if (binding.imagePopupScroll.visibility == View.VISIBLE) {
            hide(onClose)
            true
        } else {
            false
        }
    }

    /**
     * ボタン操作の有効・無効を切り替える。
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding.imagePopupScroll.isEnabled = enabled
        binding.imagePopupBackdrop.isEnabled = enabled
        binding.imagePopupImage.isEnabled = enabled
        binding.imagePopupClose.isEnabled = enabled
        binding.imagePopupOverlay.isEnabled = enabled
    }

    /**
     * ポップアップを非表示とする。
     * @param onHidden ポップアップが閉じられたとき
     */
    private fun hide(onHidden: () -> Unit) {
        // Disabled views do not fire their click listeners, so more taps during the fade cannot
        // start another hide.
        setButtonsEnabled(false)
        binding.imagePopupBackdrop.animate()
            .alpha(0f)
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.imagePopupBackdrop.isVisible = false
                    binding.imagePopupScroll.isVisible = false
                    // The callback runs after both views are hidden, so it sees the popup already
                    // closed.
                    onHidden.invoke()
                }
            })
    }
}

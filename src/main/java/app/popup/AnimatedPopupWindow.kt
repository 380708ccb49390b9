/*
 * Shows a full-screen transparent popup as soon as it is constructed, then plays an entrance
 * animation on four views from the inflated layout. On the first tap it runs an exit animation and
 * dismisses the window once that animation ends. The init block inflates, sizes, shows, wires the
 * click listener and starts PopupAnimator.animateIn, in that order. handleClick uses the clicked
 * flag so that later taps do nothing, and it passes dismissPopup as the callback that
 * PopupAnimator fires when the background fade finishes.
 */
package app.popup

import analytics.SoundEffectPlayer
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.resources.LayoutIds
import app.resources.ViewIds

/**
 * 画面全体に表示され、タップするとアニメーションしながら閉じるPopupWindow
 */
class AnimatedPopupWindow(activity: Activity) : PopupWindow(activity) {
    /** The bonus egg's quest-progress popup, which plays the success sound as it shows. */
    constructor(activity: Activity, soundHelper: SoundEffectPlayer) : this(activity) {
        // This runs after the primary constructor and init block, so the popup is already showing
        // when the success sound plays.
        soundHelper.playSuccess()
    }

    /**
     * Set on the first tap and never reset, so taps during or after the exit animation are
     * ignored.
     */
    private var clicked = false

    init {
        val layoutInflater = LayoutInflater.from(activity)
        contentView = layoutInflater.inflate(LayoutIds.animatedPopup, null)
        // PopupWindowの大きさを画面いっぱいにするために、幅と高さのモードにそれぞれ-1を指定
        setWindowLayoutMode(-1, -1)
        // 背景色を透明にする
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)

        // The !! throws if the inflated layout lacks any of the four ids, so the popup fails
        // during construction.
        val background = contentView.findViewById<View>(ViewIds.background)!!
        val light = contentView.findViewById<View>(ViewIds.light)!!
        val rocket = contentView.findViewById<View>(ViewIds.box)!!
        val spacerader = contentView.findViewById<View>(ViewIds.bottom)!!

        // クリックされたら一度だけ退場アニメーションを行い、終了後にPopupWindowを閉じる
        contentView.setOnClickListener { handleClick(this, background, light, rocket, spacerader, it) }
        // 背景とライトをフェードインさせ、ロケットを上から落としてバウンドさせ、スペースレダを遅れてフェードインさせる
        PopupAnimator.animateIn(background, light, rocket, spacerader)
    }

    companion object {
        fun handleClick(popup: AnimatedPopupWindow, background: View, light: View, rocket: View, spacerader: View, it: View) {
            if (!popup.clicked) {
                popup.clicked = true
                PopupAnimator.animateOut(background, light, rocket, spacerader) {
                    dismissPopup(popup)
                }
            }
        }

        fun dismissPopup(popup: AnimatedPopupWindow) {
            popup.dismiss()
        }
    }
}

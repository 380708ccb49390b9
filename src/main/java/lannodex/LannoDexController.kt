/*
 * Overlays a popup on an Activity's content view, animates it in and out with overlay alpha and
 * panel slide, and pauses or resumes an MREC ad inside it. show() must run first, because it
 * inflates the lateinit binding, adds the view hidden and wires the buttons. showWithAnimation()
 * then reveals it, and setPopupVisible() hides it, either animated or instantly. isPopupShowing is
 * set only on reveal, which lets tryDismiss() decide whether to close and run the cancel callback
 * stored by show(). The dialog helpers hide the popup instantly, then continue from the dialog's
 * dismiss listener.
 */
package lannodex

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ads2.MrecAdContainerManager
import app.alert.AlertStrings
import app.binding3.LannoDexBinding
import app.res2.StyleIds

/**
 * ガチャ開始ポップアップの表示制御クラス。
 */
class LannoDexController(
    private val mrecAdHelper: MrecAdContainerManager,
) {

    /** show() で初期化される ViewBinding 参照。 */
    private lateinit var binding: LannoDexBinding

    /** ポップアップ表示状態。tryDismiss() の判定に使用する。 */
    private var isPopupShowing: Boolean = false

    /** ポップアップを閉じた後に呼ぶコールバック。 */
    private var onDismissAction: () -> Unit = {}

    /**
     * アニメーションなしでポップアップを閉じる。
     * 閉鎖コールバックは呼ばない。
     */
    fun hideMrec() {
        // The instant path only sets the root INVISIBLE; the overlay alpha and panel translation
        // keep whatever values they last had.
        setPopupVisible(false)
    }

    /**
     * ポップアップを閉じる。
     *
     * - show が true: オーバーレイのフェードアウトとパネルのスライドアウトを再生する
     * - show が false: アニメーションなしで即時 View.INVISIBLE にする
     *
     * どちらの経路でも MREC の自動更新を停止し、表示中フラグを下ろす。
     */
    fun setPopupVisible(show: Boolean) {
        // binding is lateinit, so calling this before show() throws
        // UninitializedPropertyAccessException.
        mrecAdHelper.pauseAutoRefresh(binding.lannoDexMrec)
        // Cleared on both paths, so tryDismiss() returns false until showWithAnimation() sets the
        // flag again.
        isPopupShowing = false

        if (show) {
            // オーバーレイをフェードアウト
            ObjectAnimator.ofFloat(binding.overlay, View.ALPHA, 0.8f, 0f).apply {
                duration = 300
                start()
            }
            // Overlay taps stop at once, so a second tap during the 300 ms fade cannot start
            // another close and callback.
            binding.overlay.isClickable = false

            // パネルを下へスライドアウト
            ObjectAnimator.ofFloat(
                binding.panel,
                View.TRANSLATION_Y,
                0f,
                binding.panel.height.toFloat()
            ).apply {
                duration = 300
                start()
            }
        } else {
            // Only root visibility changes here, so isPopupVisible() turns false on this path
            // alone.
            binding.root.visibility = View.INVISIBLE
        }
    }

    /**
     * ポップアップが現在表示中か否かを返す。
     *
     * ※本メソッドでは各種変数の読み取りのみ。
     */
    fun isPopupVisible(): Boolean =
        binding.root.visibility == View.VISIBLE

    /**
     * 表示中であればアニメーション付きで閉じ、閉鎖コールバックを呼んで true を返す。
     * 表示中でなければ何もせず false を返す。
     */
    fun tryDismiss(): Boolean {
        // Checks the flag rather than root visibility, because an animated close leaves the root
        // VISIBLE.
        if (isPopupShowing) {
            isPopupShowing = false
            setPopupVisible(true)
            // The callback runs as soon as the animation starts, not when it ends.
            onDismissAction()
            return true
        }
        return false
    }

    /**
     * ガチャ開始ポップアップを画面に注入する。
     *
     * 以降の表示・非表示は showWithAnimation() / setPopupVisible() で制御する。
     *
     * @param activity           ポップアップを注入する先の Activity
     * @param onStartClicked     ガチャ開始ボタン押下時に Activity へ委譲するコールバック
     * @param onCancel           ポップアップを閉じた後に呼ぶコールバック
     */
    fun show(
        activity: AppCompatActivity,
        onStartClicked: () -> Unit,
        onCancel: () -> Unit,
    ) {
        // Read by tryDismiss() and both close listeners; a later show() call replaces it.
        onDismissAction = onCancel

        // R.id.content に ViewBinding でインフレートして addContentView する。
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // attachToParent is false because addContentView attaches the view next; each show() call
        // adds another root and rebinds binding.
        binding = LannoDexBinding.inflate(
            activity.layoutInflater,
            contentView,
            false,
        )
        // Reusing the content view's layout params makes the popup cover the same area.
        activity.addContentView(binding.root, contentView.layoutParams)
        binding.root.visibility = View.INVISIBLE

        // オーバーレイタップで閉じる
        binding.overlay.setOnClickListener {
            // Same sequence as the showing branch of tryDismiss(), but without checking
            // isPopupShowing.
            setPopupVisible(true)
            onDismissAction()
        }

        // ✕ボタンで閉じる
        binding.closeButton.setOnClickListener {
            setPopupVisible(true)
            onDismissAction()
        }

        // クリックを受け取るだけで何もしない
        binding.infoButton.setOnClickListener {
        }

        // 開始ボタン
        binding.startButton.setOnClickListener {
            // Only delegates; the popup stays open.
            onStartClicked()
        }

        // タップ判定だけを止める
        binding.overlay.isClickable = false

        // MREC 広告ヘルパを Activity に結びつける。
        mrecAdHelper.bindLifecycle(
            lifecycleOwner = activity,
            autoRefresh = false,
        )

    }

    /**
     * 開始ボタンの活性・非活性と、
     * ステータス表示の文言をあわせて切り替える。
     */
    fun setStartEnabled(enabled: Boolean) {
        // The enabled state and the status label always change together.
        binding.startButton.isEnabled = enabled
        if (enabled) {
            binding.statusText.setText(StyleIds.startEnabledLabel)
        } else {
            binding.statusText.setText(StyleIds.startDisabledLabel)
        }
    }

    /** ポップアップを表示する際に使うアニメ処理一式。 */
    fun showWithAnimation() {
        // MREC を表示して自動更新を再開する
        mrecAdHelper.createMrec(binding.lannoDexMrec, autoRefresh = false)
        // Refresh resumes here and is paused again by either close path of setPopupVisible().
        mrecAdHelper.restartAutoRefresh(binding.lannoDexMrec)

        // Also undoes the INVISIBLE set by show() or by the instant close.
        binding.root.visibility = View.VISIBLE
        // Re-enables overlay taps, which show() and the animated close turn off.
        binding.overlay.isClickable = true
        // Lets tryDismiss() close the popup from now on.
        isPopupShowing = true

        // オーバーレイをフェードイン
        ObjectAnimator.ofFloat(binding.overlay, View.ALPHA, 0f, 0.8f).apply {
            duration = 300
            start()
        }

        // 表示: ポップアップをスライドイン
        ObjectAnimator.ofFloat(
            binding.panel,
            View.TRANSLATION_Y,
            binding.panel.height.toFloat(),
            0f,
        ).apply {
            // Both animations run in parallel for 300 ms; if the panel has not been laid out, its
            // height is 0 and the slide shows no motion.
            duration = 300
            start()
        }
    }


    /**
     * 注意事項ダイアログを表示し、ダイアログが閉じられた後に nextTask を呼び出す。
     *
     * - 表示前に LannoDex を INVISIBLE にする（setPopupVisible(false)）。
     *
     * @param context    ダイアログを表示する Context
     * @param nextTask   ダイアログが閉じられた後の継続処理
     */
    fun showNoticeDialog(
        context: Context,
        nextTask: () -> Unit,
    ) {
        // ガチャポップアップを非表示状態にする
        setPopupVisible(false)

        val builder = AlertDialog.Builder(context)
        builder.setTitle(AlertStrings.title)
        builder.setMessage(AlertStrings.noticeMessage)
        // The empty handler still closes the dialog, because AlertDialog buttons dismiss it by
        // default.
        builder.setPositiveButton(StyleIds.positiveButtonLabel) { _, _ -> }
        val dialog = builder.create()
        // Back press can still cancel the dialog, and cancelling also dismisses it.
        dialog.setCanceledOnTouchOutside(false)

        // ダイアログが閉じられたら後続処理を呼ぶ
        dialog.setOnDismissListener { nextTask() }
        dialog.show()
    }

    /**
     * エラーダイアログを表示し、ダイアログが閉じられた後に nextTask を呼び出す。
     *
     * - 表示前に LannoDex を INVISIBLE にする（setPopupVisible(false)）。
     */
    fun showErrorDialog(
        context: Context,
        nextTask: () -> Unit,
    ) {
        setPopupVisible(false)

        val builder = AlertDialog.Builder(context)
        builder.setTitle(AlertStrings.title)
        // Differs from the notice dialog only in its message.
        builder.setMessage(AlertStrings.errorMessage)
        builder.setPositiveButton(StyleIds.positiveButtonLabel) { _, _ -> }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { nextTask() }
        dialog.show()
    }
}

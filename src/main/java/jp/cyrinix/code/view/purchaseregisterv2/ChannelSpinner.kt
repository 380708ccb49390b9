/*
 * Reports the spinner's current position as a user action once the dropdown opened by a click has
 * closed. performClick sets a pending flag, and the next gain of window focus clears the flag and
 * calls the listener once with byUserAction true.
 */
package jp.cyrinix.code.view.purchaseregisterv2

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/**
 * performClickで開いた選択肢が閉じてフォーカスが戻った時に、
 * 選択位置をユーザ操作由来としてlistenerへ通知するspinner。
 */
class ChannelSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {

    // performClick後、フォーカス復帰時に一度だけ通知するためのフラグ
    private var clickPending = false

    // ユーザ操作による選択の通知先
    interface SelectionListener {
        fun onChannelSelected(position: Int, byUserAction: Boolean)
    }

    var listener: SelectionListener = ChannelSpinnerListener()

    /**
     * Opening the dropdown through a click takes window focus away from the spinner, so the flag
     * marks that the next focus return follows that click.
     */
    override fun performClick(): Boolean {
        clickPending = true
        return super.performClick()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus && clickPending) {
            // The flag is cleared before notifying so that later focus gains do not report again.
            // The position is reported even if the dropdown was dismissed without a change.
            clickPending = false
            listener.onChannelSelected(selectedItemPosition, true)
        }
        super.onWindowFocusChanged(hasWindowFocus)
    }
}

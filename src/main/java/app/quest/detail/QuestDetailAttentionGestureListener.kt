/*
 * Gesture listener that claims a touch only when its down event lands outside the vertical band
 * reported by the attention view.
 */
package app.quest.detail

import android.view.GestureDetector
import android.view.MotionEvent
import jp.cyrinix.code.view.home.quest.QuestDetailAttentionView

/** アテンション領域の上端より上、または下端より下で始まるタッチのみ扱う */
class QuestDetailAttentionGestureListener(
    private val attentionView: QuestDetailAttentionView,
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Both bounds are inclusive, so a down exactly on the top or bottom edge also counts as
     * outside.
     */
    override fun onDown(e: MotionEvent): Boolean =
        e.y <= attentionView.getAttentionTop()
                || e.y >= attentionView.getAttentionBottom()
}

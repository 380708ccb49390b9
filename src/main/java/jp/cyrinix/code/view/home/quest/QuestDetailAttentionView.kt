/*
 * Dims everything except a horizontal band, painting the overlay colour above attentionTop and
 * below attentionBottom so the strip between them stays uncovered. The band edges come from the
 * setters, and each setter requests a redraw. The view's size is cached by onSizeChanged. Touches
 * go to a GestureDetector built around QuestDetailAttentionGestureListener, which is given this
 * view.
 */
package jp.cyrinix.code.view.home.quest

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.quest.detail.QuestDetailAttentionGestureListener
import res.Colors

class QuestDetailAttentionView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private var attentionTop: Int = 0

    private var attentionBottom: Int = 0

    private var viewWidth: Int = 0

    private var viewHeight: Int = 0

    private val color = ContextCompat.getColor(this.context, Colors.questAttentionOverlay)

    private val rect = Rect()

    private val paint = Paint()

    private val gestureDetector: GestureDetector

    init {
        gestureDetector = GestureDetector(context, QuestDetailAttentionGestureListener(this))
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = color

        // Upper shade. With attentionTop at its initial 0, this rectangle has no height.
        rect.set(0, 0, viewWidth, attentionTop)
        canvas.drawRect(rect, paint)

        // Lower shade, from attentionBottom to the cached height. Both shades have zero width
        // until the first onSizeChanged.
        rect.set(0, attentionBottom, viewWidth, viewHeight)
        canvas.drawRect(rect, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewWidth = w
        viewHeight = h
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // If this returns false for ACTION_DOWN, Android sends the view none of the rest of that
        // gesture.
        return gestureDetector.onTouchEvent(event)
    }

    fun getAttentionTop(): Int {
        return attentionTop
    }

    fun setAttentionTop(attentionTop: Int) {
        this.attentionTop = attentionTop
        invalidate()
    }

    fun getAttentionBottom(): Int {
        return attentionBottom
    }

    fun setAttentionBottom(attentionBottom: Int) {
        this.attentionBottom = attentionBottom
        invalidate()
    }
}

/*
 * Draws two rounded rectangles whose positions are interpolated by progress: a full-width
 * background whose top rises from 47% of the view height to 10dp above the view, and a 36dp-tall
 * hint bar. The hint bar's top moves from 32dp below the background's starting top to 10dp below
 * toolbarTop, while its left inset grows from 16dp to 56dp. Size, density and both colors are
 * captured in onSizeChanged and used by onDraw.
 */
package jp.cyrinix.code.view.beforepurchasev3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import res.ColorIds

/**
 * progress に応じて背景と角丸の枠を描画するビュー
 */
class PelriRenV3BottomBackgroundView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    // 入力値
    var toolbarTop: Int = 0
    /**
     * Expected to run from 0 (start layout) to 1 (end layout), but this is not clamped, so other
     * values extrapolate; only this setter calls invalidate(), so changing toolbarTop alone does
     * not redraw.
     */
    var progress: Float = 0F
        set(value) {
            field = value
            invalidate()
        }

    // viewのパラメータ
    private var density: Float = 1F
    private var viewWidth: Float = 0F
    private var viewHeight: Float = 0F

    // 毎度生成するのを避ける
    private val rect = RectF()
    private val paint = Paint()
    private var activeColor = 0
    private var inactiveColor = 0

    // dp を px に換算する
    private val Int.dp: Float
        get() = this * density

    override fun onDraw(canvas: Canvas) {
        paint.isAntiAlias = true

        // 背景部分
        fun hintTop(progress: Float): Float = viewHeight * 0.47F + 32.dp + (toolbarTop + 10.dp - (viewHeight * 0.47F + 32.dp)) * progress
        fun hintLeftPadding(progress: Float): Float = 16.dp + (56.dp - 16.dp) * progress
        fun hintHorizontalPadding(): Float = 16.dp

        paint.color = activeColor
        rect.left = 0F
        rect.right = viewWidth
        // Example: with height 1000px, density 2 and progress 0.5, the top is 470 + (-20 - 470) *
        // 0.5 = 225px.
        rect.top = viewHeight * 0.47F + (-10.dp - viewHeight * 0.47F) * progress
        // Extends 10dp below the view, so the lower rounded corners fall outside the view's
        // bounds.
        rect.bottom = viewHeight + 10.dp
        canvas.drawRoundRect(rect, 8.dp, 8.dp, paint)

        paint.color = inactiveColor
        rect.left = hintLeftPadding(progress)
        // Example: with height 1000px, density 2, toolbarTop 100 and progress 0.5, the top is 534
        // + (120 - 534) * 0.5 = 327px and the left inset is 32 + (112 - 32) * 0.5 = 72px.
        rect.top = hintTop(progress)
        rect.right = viewWidth - hintHorizontalPadding()
        rect.bottom = hintTop(progress) + 36.dp
        canvas.drawRoundRect(rect, 8.dp, 8.dp, paint)
    }

    /**
     * The colors are also resolved here, so they stay 0 until the view has been sized.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        density = resources.displayMetrics.density
        activeColor = ContextCompat.getColor(context, ColorIds.active)
        inactiveColor = ContextCompat.getColor(context, ColorIds.inactive)
    }

    companion object
}

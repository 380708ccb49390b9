/*
 * Paints the view's background as an orange-toned diagonal gradient, composited onto pixels
 * already drawn.
 */
package jp.cyrinix.code.view.purchase

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * チャンスラインをオレンジ系のグラデーションで描画するビュー
 */
class OrangeBarcodeChanceLineView(context: Context, attrs: AttributeSet) :
    RayBurstView(context, attrs) {
    override fun drawBackground(canvas: Canvas, w: Int, h: Int) {
        val centerX = w / 2f
        val centerY = h / 2f
        // Uses the larger half-size, e.g. 100 for a 200x100 view, so the gradient endpoints reach
        // past the shorter edges.
        val radius = max(centerX, centerY)

        // 3π/4 (135°)
        val theta1 = 2.356194490192345
        // 7π/4 (315°)
        val theta2 = 5.497787143782138

        // 0xfffff000
        val beginColor = -4096
        // 0xffff5f00
        val endColor = -41216
        // Sine is subtracted because screen y grows downward, so 135° to 315° runs top-left to
        // bottom-right: for 200x100, about (29.3,-20.7) to (170.7,120.7); CLAMP holds the end
        // colors beyond them.
        val shader = LinearGradient(
            (centerX + radius * cos(theta1)).toFloat(),
            (centerY - radius * sin(theta1)).toFloat(),
            (centerX + radius * cos(theta2)).toFloat(),
            (centerY - radius * sin(theta2)).toFloat(),
            beginColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        val paint = Paint()
        paint.shader = shader
        // SRC_IN keeps the gradient only where pixels already exist, using their alpha.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        canvas.drawRect(Rect(0, 0, w, h), paint)
    }

    companion object
}

/*
 * Draws a dimming overlay with a rounded-rectangle hole in it. onSizeChanged allocates an
 * offscreen bitmap the size of the view, and setRect stores the hole's bounds in pixels and
 * requests a redraw. onDraw fills the bitmap with black, clears the hole, and draws the result at
 * 30% opacity. onDraw needs onSizeChanged to have run first, because bitmapCanvas is lateinit.
 */
package jp.cyrinix.code.view.purchaseregisterv2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class DetailedSwitchGuideLightView(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    private val rect = RectF()

    /**
     * This 1x1 placeholder is replaced by a view-sized bitmap in onSizeChanged.
     */
    private var bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    private lateinit var bitmapCanvas: Canvas
    private var scale = 1f
    private val paint = Paint()
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

    fun setRect(left: Float, top: Float, right: Float, bottom: Float) {
        rect.set(left, top, right, bottom)
        invalidate()
    }

    // 黒で塗りつぶしたbitmapから矩形部分を透明に抜き、半透明で重ねる
    override fun onDraw(canvas: Canvas) {
        bitmapCanvas.drawColor(Color.BLACK)
        paint.reset()
        // SRC mode writes the transparent color in place of blending with the black, so the hole's
        // pixels become fully clear.
        paint.xfermode = xfermode
        paint.color = Color.TRANSPARENT
        paint.maskFilter = null
        // The radius is in dp and is scaled by the display density, so at density 3 the corners
        // use 24 px.
        bitmapCanvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, RADIUS * scale, RADIUS * scale, paint)
        paint.reset()
        paint.alpha = ALPHA
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmapCanvas = Canvas(bitmap)
        scale = resources.displayMetrics.density
        invalidate()
    }

    companion object {
        private const val RADIUS = 8.0f
        /**
         * 255 * 0.30 = 76.5, which truncates to 76.
         */
        private const val ALPHA = (255 * 0.30f).toInt()
    }
}

/*
 * Draws a camera viewfinder overlay: a translucent white veil over the whole view, a fully
 * transparent centered window, white L-shaped marks inside the window's four corners, and a soft
 * glow around those marks. The whole overlay is painted once into an offscreen bitmap, which
 * onDraw rebuilds only when the view size no longer matches it and then copies to the screen on
 * every frame. onSizeChanged stores the size and density and invalidates the view, so a rebuild
 * follows each resize. All helpers share one Paint and one Rect, so each helper sets xfermode,
 * mask filter and color before drawing.
 */
package jp.cyrinix.code.view.camera

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import androidx.core.graphics.createBitmap

internal class CODEViewfinderView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet
) : android.view.View(context, attrs) {

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var density: Float = 1f

    /**
     * Draws one L as two white rectangles whose coordinates are relative to the origin; for
     * example, with density 2 (hl 128, hw 8) the top-right corner uses origin (right-128, top), a
     * bar 0..128 by 0..8 along the top and a bar 120..128 by 0..128 down the right edge.
     */
    private fun drawCornerSegment(
        canvas: Canvas,
        originX: Int,
        originY: Int,
        rect1Left: Int,
        rect1Top: Int,
        rect1Right: Int,
        rect1Bottom: Int,
        rect2Left: Int,
        rect2Top: Int,
        rect2Right: Int,
        rect2Bottom: Int
    ) {
        // SRC_OVER and a null mask filter undo the SRC mode and blur left on the shared paint by
        // the other helpers.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        paint.maskFilter = null
        paint.color = Color.WHITE

        // 1つ目の矩形
        scratchRect.left = originX + rect1Left
        scratchRect.top = originY + rect1Top
        scratchRect.right = originX + rect1Right
        scratchRect.bottom = originY + rect1Bottom
        canvas.drawRect(scratchRect, paint)

        // 2つ目の矩形
        scratchRect.left = originX + rect2Left
        scratchRect.top = originY + rect2Top
        scratchRect.right = originX + rect2Right
        scratchRect.bottom = originY + rect2Bottom
        canvas.drawRect(scratchRect, paint)
    }

    /**
     * Arms are 64 dp long and 4 dp thick, truncated to whole pixels; each corner's origin is the
     * top-left of an hl-by-hl square that sits just inside that corner of the window.
     */
    private fun drawCorners(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        val handLength = 64 * density
        val handWidth = 4 * density
        val hl = handLength.toInt()
        val hw = handWidth.toInt()

        // 左上
        drawCornerSegment(
            canvas,
            left,
            top,
            // rect1
            0, 0, hl, hw,
            // rect2
            0, 0, hw, hl
        )

        // 右上
        drawCornerSegment(
            canvas,
            right - hl,
            top,
            // rect1
            0, 0, hl, hw,
            // rect2
            hl - hw, 0, hl, hl
        )

        // 左下
        drawCornerSegment(
            canvas,
            left,
            bottom - hl,
            // rect1
            0, 0, hw, hl,
            // rect2
            0, hl - hw, hl, hl
        )

        // 右下
        drawCornerSegment(
            canvas,
            right - hl,
            bottom - hl,
            // rect1
            hl - hw, 0, hl, hl,
            // rect2
            0, hl - hw, hl, hl
        )
    }

    /**
     * Paints the L shape into a scratch bitmap with coordinates relative to the bitmap, then draws
     * that bitmap at the origin with an OUTER blur mask, so only a halo outside the shape's edge
     * is added to the canvas.
     */
    private fun drawBlurredCorners(
        canvas: Canvas,
        bitmap: Bitmap,
        originX: Int,
        originY: Int,
        rect1Left: Int,
        rect1Top: Int,
        rect1Right: Int,
        rect1Bottom: Int,
        rect2Left: Int,
        rect2Top: Int,
        rect2Right: Int,
        rect2Bottom: Int
    ) {
        val tmpCanvas = Canvas(bitmap)
        paint.color = Color.BLACK
        paint.maskFilter = null
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

        // One bitmap is reused for all four corners, so it must be wiped first; otherwise the
        // previous corner's L would remain in the mask.
        tmpCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        scratchRect.left = rect1Left
        scratchRect.top = rect1Top
        scratchRect.right = rect1Right
        scratchRect.bottom = rect1Bottom
        tmpCanvas.drawRect(scratchRect, paint)

        scratchRect.left = rect2Left
        scratchRect.top = rect2Top
        scratchRect.right = rect2Right
        scratchRect.bottom = rect2Bottom
        tmpCanvas.drawRect(scratchRect, paint)

        // Alpha 0x44 keeps the glow faint; the blur radius scales with density like the arm sizes.
        paint.color = Color.parseColor("#44ffffff")
        paint.maskFilter = BlurMaskFilter(4 * density, BlurMaskFilter.Blur.OUTER)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

        canvas.drawBitmap(bitmap, originX.toFloat(), originY.toFloat(), paint)
    }

    /**
     * Uses the same geometry as drawCorners so each glow lines up with the white L drawn later;
     * one hl-by-hl bitmap is allocated per call and shared by the four corners.
     */
    private fun drawShadowCorners(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        val handLength = 64 * density
        val handWidth = 4 * density
        val hl = handLength.toInt()
        val hw = handWidth.toInt()

        val smallBitmap = createBitmap(hl, hl)

        // 左上
        drawBlurredCorners(
            canvas,
            smallBitmap,
            left,
            top,
            // rect1
            0, 0, hl, hw,
            // rect2
            0, 0, hw, hl
        )

        // 右上
        drawBlurredCorners(
            canvas,
            smallBitmap,
            right - hl,
            top,
            // rect1
            0, 0, hl, hw,
            // rect2
            hl - hw, 0, hl, hl
        )

        // 左下
        drawBlurredCorners(
            canvas,
            smallBitmap,
            left,
            bottom - hl,
            // rect1
            0, 0, hw, hl,
            // rect2
            0, hl - hw, hl, hl
        )

        // 右下
        drawBlurredCorners(
            canvas,
            smallBitmap,
            right - hl,
            bottom - hl,
            // rect1
            hl - hw, 0, hl, hl,
            // rect2
            0, hl - hw, hl, hl
        )
    }

    /**
     * Starts at 1x1 so that the first onDraw after a real size is known sees a mismatch and builds
     * the overlay.
     */
    private var maskBitmap: Bitmap = createBitmap(1, 1)
    /**
     * Shared scratch objects keep the drawing helpers from allocating a Rect or Paint on every
     * call.
     */
    private val scratchRect = Rect()
    private val paint = Paint()

    /**
     * SRC with a transparent color replaces pixels instead of blending, so the window becomes
     * fully clear and whatever lies beneath this view shows through.
     */
    private fun clearArea(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        paint.color = Color.TRANSPARENT
        paint.maskFilter = null

        scratchRect.left = left
        scratchRect.top = top
        scratchRect.right = right
        scratchRect.bottom = bottom
        canvas.drawRect(scratchRect, paint)
    }

    /**
     * Alpha 153 of 255 gives about 60% opaque white; SRC writes it straight over the new bitmap's
     * whole area.
     */
    private fun fillBackground(canvas: Canvas) {
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        paint.color = Color.argb(153, 255, 255, 255)
        paint.maskFilter = null

        scratchRect.left = 0
        scratchRect.top = 0
        scratchRect.right = maskBitmap.width
        scratchRect.bottom = maskBitmap.height
        canvas.drawRect(scratchRect, paint)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(viewCanvas: android.graphics.Canvas) {
        // 画面サイズが変わったときだけ再計算
        if (viewWidth != maskBitmap.width || viewHeight != maskBitmap.height) {
            maskBitmap = createBitmap(viewWidth, viewHeight)
            val canvas = Canvas(maskBitmap)

            // 背景全面
            fillBackground(canvas)

            // Integer math; e.g. a 1080x1920 view gives roiWidth 888, roiHeight 666, left 96, top
            // 627, right 984, bottom 1293.
            val roiWidth = viewWidth * 888 / 1080
            val roiHeight = roiWidth * 3 / 4
            val left = (viewWidth - roiWidth) / 2
            val top = (viewHeight - roiHeight) / 2
            val right = (viewWidth + roiWidth) / 2
            val bottom = (viewHeight + roiHeight) / 2

            // 影
            drawShadowCorners(canvas, left, top, right, bottom)
            // 画像表示領域を透明に
            clearArea(canvas, left, top, right, bottom)
            // 四隅のL字
            drawCorners(canvas, left, top, right, bottom)
        }
        // The rebuild may leave a blur or SRC mode on the shared paint, so the paint is reset
        // before the overlay is composited onto the view.
        paint.maskFilter = null
        paint.color = Color.WHITE
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        viewCanvas.drawBitmap(maskBitmap, 0f, 0f, paint)
    }

    /**
     * Density is read here, so the arm sizes follow the current display metrics; invalidate makes
     * onDraw run and see the size mismatch.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewWidth = w
        viewHeight = h
        density = resources.displayMetrics.density
        invalidate()
    }

    companion object
}

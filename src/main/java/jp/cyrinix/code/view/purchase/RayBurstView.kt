/*
 * Draws eight rotating white wedge rays and a centre dot onto an offscreen bitmap, lets a subclass
 * recolour that bitmap, then copies it to the screen. onSizeChanged must run before onDraw because
 * it creates the bitmap and its canvas and resets the centre to the middle. setCenter and
 * setAnimationAngle only store values and request a redraw.
 */
package jp.cyrinix.code.view.purchase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import kotlin.math.sqrt

abstract class RayBurstView(context: Context, attrs: AttributeSet) : View(context, attrs){
  protected lateinit var bitmap: Bitmap
  private lateinit var bitmapCanvas: Canvas
  private var centerX = 0f
  private var centerY = 0f

  // An egg's centre in whole pixels
  fun setCenter(x: Int, y: Int) = setCenter(x.toFloat(), y.toFloat())

  fun setCenter(x: Float, y: Float) {
    centerX = x
    centerY = y
    invalidate()
  }

  private var animationAngle = 0f
  private val paint = Paint()
  private val path = Path()
  private val bounds = Rect()
  private val clearMode = PorterDuffXfermode(PorterDuff.Mode.SRC)

  protected abstract fun drawBackground(canvas: Canvas, width: Int, height: Int)

  override fun onDraw(canvas: Canvas) {
    val width = bitmap.width
    val height = bitmap.height
    val density = resources.displayMetrics.density
    paint.reset()
    bounds.set(0, 0, width, height)
    paint.color = 0
    // SRC mode with colour 0 overwrites every pixel with transparent, clearing the last frame
    // instead of blending over it; the mode stays set for the dot and rays.
    paint.xfermode = clearMode
    bitmapCanvas.drawRect(bounds, paint)
    paint.color = Color.WHITE
    paint.isAntiAlias = true
    bitmapCanvas.drawCircle(centerX, centerY, 1f * density, paint)
    // The diagonal plus one, so a ray from any centre inside the view passes every edge.
    val linesMaxLength = sqrt(width.toFloat() * width + height.toFloat() * height) + 1f
    val segmentNums = 8
    for (i in 0 until segmentNums) {
      val baseAngle = i * Math.PI * 2.0 / segmentNums
      // Degrees become radians and are added to the ray's slot, e.g. i = 1 with angle 90 gives 45°
      // + 90° = 135°.
      val a = baseAngle + animationAngle * 2.0 * Math.PI / 360.0
      path.reset()
      path.moveTo(centerX, centerY)
      path.lineTo(
        (centerX + linesMaxLength * Math.cos(a)).toFloat(),
        (centerY + linesMaxLength * Math.sin(a)).toFloat()
      )
      // The second edge is π/12 (15°) further round, so each ray is a thin triangle.
      path.lineTo(
        (centerX + linesMaxLength * Math.cos(a + Math.PI / 12)).toFloat(),
        (centerY + linesMaxLength * Math.sin(a + Math.PI / 12)).toFloat()
      )
      bitmapCanvas.drawPath(path, paint)
    }
    drawBackground(bitmapCanvas, width, height)
    paint.reset()
    canvas.drawBitmap(bitmap, 0f, 0f, paint)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    bitmapCanvas = Canvas(bitmap)
    centerX = w / 2f
    centerY = h / 2f
  }

  fun setAnimationAngle(angle: Float) {
    animationAngle = angle
    invalidate()
  }


  companion object;
}

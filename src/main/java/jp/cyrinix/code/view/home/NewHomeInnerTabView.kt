/*
 * Custom view that paints a row of count equal-width slices and cuts the slice at position out of
 * a primary-coloured band. onSizeChanged caches the size and reads the background colour and
 * dimension resources, and onDraw layers its shapes from those cached values, so nothing sized is
 * drawn before the first layout. Setting count, position or primaryColor schedules a redraw.
 */
package jp.cyrinix.code.view.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.res2.ColorIds
import app.res2.StringIds

class NewHomeInnerTabView(context: Context?, attributeSet: AttributeSet?) :
  View(context, attributeSet) {
  private val paint: Paint = Paint()
  private val rect: RectF = RectF()
  private var viewWidth: Float = 0f
  private var viewHeight: Float = 0f
  private var indicatorTop: Float = 0f
  private var cornerRadius: Float = 0f
  private var inactiveColor: Int = 0
  private var primaryColorValue: Int = 0
  private var primaryColorResolved: Boolean = false
  /**
   * Number of equal slices the width is split into; slice edges are only finite while it is at
   * least 1. invalidate only schedules onDraw, so assigning the field after it still takes effect.
   */
  var count: Int = 1
    set(value) {
      invalidate()
      field = value
    }
  var position: Int = 0
    set(value) {
      invalidate()
      field = value
    }

  var primaryColor: Int
    get() {
      // Read from the resource on the first access unless the setter ran first; after either, the
      // cached value is returned.
      if (!primaryColorResolved) {
        primaryColorResolved = true
        primaryColorValue = ContextCompat.getColor(context, StringIds.primary)
      }
      return primaryColorValue
    }
    set(value) {
      primaryColorResolved = true
      primaryColorValue = value
      invalidate()
    }

  override fun onDraw(canvas: Canvas) {
    paint.isAntiAlias = true
    paint.setColor(primaryColor)
    rect.left = 0f
    rect.top = 0f
    rect.right = viewWidth
    rect.bottom = viewHeight
    canvas.drawRect(rect, paint)
    paint.setColor(this.inactiveColor)
    rect.left = 0f
    rect.top = (viewHeight / 2).toFloat()
    rect.right = viewWidth
    rect.bottom = viewHeight
    canvas.drawRect(rect, paint)
    // Selected slice, for example width 300, count 3 and position 1 gives 100 to 200. A first or
    // last slice is pushed past the view edge by cornerRadius, so only its inner rounded corners
    // show.
    rect.left = position * viewWidth / count.toFloat()
    rect.top = this.indicatorTop
    rect.right = (position + 1) * viewWidth / count.toFloat()
    rect.bottom = viewHeight
    if (position == 0) {
      rect.left -= cornerRadius
    }
    if (position + 1 == count) {
      rect.right += cornerRadius
    }
    canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, paint)
    // Full-height primary blocks left and right of the selected slice, also extended past the view
    // edges, hide the background colour everywhere except inside the selected slice below
    // indicatorTop.
    paint.setColor(primaryColor)
    rect.left = -cornerRadius
    rect.top = 0f
    rect.right = position * viewWidth / count.toFloat()
    rect.bottom = viewHeight
    canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, paint)
    rect.left = (position + 1) * viewWidth / count.toFloat()
    rect.top = 0f
    rect.right = viewWidth + cornerRadius
    rect.bottom = viewHeight
    canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, paint)
  }

  override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
    viewWidth = width.toFloat()
    viewHeight = height.toFloat()
    inactiveColor = ContextCompat.getColor(context, StringIds.tabBackground)
    indicatorTop = resources.getDimensionPixelSize(ColorIds.tabVerticalInset).toFloat()
    cornerRadius = resources.getDimensionPixelSize(ColorIds.innerTabCornerRadius).toFloat()
    invalidate()
  }
}

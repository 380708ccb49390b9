/*
 * Custom view that marks one of four tabs, whose edges come from SEGMENT_STOPS, by leaving a
 * rounded primary-coloured pill visible inside a background-coloured band. onSizeChanged caches
 * the size and inset dimensions and onDraw uses them, so a draw before the first layout works with
 * zero sizes. Setting position or primaryColor schedules a redraw.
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

class NewHomeTabView(context: Context?, attributeSet: AttributeSet?) :
  View(context, attributeSet) {
  private val paint: Paint = Paint()
  private val rect: RectF = RectF()
  private var viewWidth = 0f
  private var viewHeight = 0f
  private var horizontalPadding = 0f
  private var verticalPadding = 0f
  private var cornerRadius = 0f
  private var primaryColorValue: Int = 0
  private var primaryColorResolved: Boolean = false

  /**
   * Index of the selected tab. Valid values are 0 to 3, since onDraw reads SEGMENT_STOPS at
   * position + 1 and the list has five entries.
   */
  var position: Int = 0
    set(value) {
      invalidate()
      field = value
    }

  var primaryColor: Int
    get() {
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
    paint.color = primaryColor
    rect.left = 0f
    rect.top = (viewHeight / 2).toFloat()
    rect.right = viewWidth
    rect.bottom = viewHeight
    canvas.drawRect(rect, paint)
    // Inset pill for the selected tab. With width 1000 and position 1 it spans 210 +
    // horizontalPadding to 450 - horizontalPadding, and from verticalPadding to height -
    // verticalPadding.
    rect.left = SEGMENT_STOPS[position] * viewWidth + horizontalPadding
    rect.top = verticalPadding
    rect.right = SEGMENT_STOPS[position + 1] * viewWidth - horizontalPadding
    rect.bottom = viewHeight - verticalPadding
    canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, paint)
    // The background colour is read from resources on every draw. Each rounded block ends exactly
    // at an edge of the pill and extends horizontalPadding past the view edge. Together they cover
    // everything left and right of the pill above the bottom verticalPadding strip, which stays in
    // the primary colour.
    paint.color = ContextCompat.getColor(context, StringIds.tabBackground)
    rect.left = -horizontalPadding
    rect.top = 0f
    rect.right = SEGMENT_STOPS[position] * viewWidth + horizontalPadding
    rect.bottom = viewHeight - verticalPadding
    canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, paint)
    rect.left = SEGMENT_STOPS[position + 1] * viewWidth - horizontalPadding
    rect.top = 0f
    rect.right = viewWidth + horizontalPadding
    rect.bottom = viewHeight - verticalPadding
    canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, paint)
  }

  override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
    viewWidth = width.toFloat()
    viewHeight = height.toFloat()
    horizontalPadding = resources.getDimensionPixelSize(ColorIds.tabHorizontalInset).toFloat()
    verticalPadding = resources.getDimensionPixelSize(ColorIds.tabVerticalInset).toFloat()
    cornerRadius = resources.getDimensionPixelSize(ColorIds.tabCornerRadius).toFloat()
    invalidate()
  }

  companion object {
    // Tab boundaries as fractions of the view width.
    private val SEGMENT_STOPS =
      listOf(0f, 21 / 100f, 45 / 100f, 76 / 100f, 1f)
  }
}

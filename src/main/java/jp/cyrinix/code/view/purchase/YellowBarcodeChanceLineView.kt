/*
 * A ray burst that tints the drawn rays and dot yellow; SRC_IN keeps each pixel's alpha, so
 * transparent areas stay clear.
 */
package jp.cyrinix.code.view.purchase

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.util.AttributeSet

class YellowBarcodeChanceLineView(context: Context, attrs: AttributeSet) : RayBurstView(context, attrs) {
  override fun drawBackground(canvas: Canvas, width: Int, height: Int) {
    canvas.drawColor(0xFFFFF000.toInt(), PorterDuff.Mode.SRC_IN)
  }

  companion object;
}

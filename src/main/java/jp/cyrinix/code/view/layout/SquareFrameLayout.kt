/*
 * Lays out children in a square: the width spec is passed as both width and height, so the height
 * always follows the width.
 */
package jp.cyrinix.code.view.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, widthMeasureSpec)
  }
}

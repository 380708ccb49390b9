/*
 * Draws a filled, anti-aliased circle centred in the view, its colour read from the theme
 * attributes at construction (black by default) and changeable later through setColor, which also
 * repaints.
 */
package jp.cyrinix.code.view.purchase

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.dialog.AttributeIds

class CircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private val paint = Paint().apply {
        isAntiAlias = true
    }

    init {
        val array = context.theme.obtainStyledAttributes(attrs, AttributeIds.CircleView, defStyleAttr, defStyleRes)
        try {
            setColor(array.getColor(AttributeIds.CircleView_color, Color.BLACK))
        } finally {
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius is half the width, not the height, so a 100x60 view gets a circle of radius
        // 50 centred at (50, 30), cut off at the top and bottom.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint)
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }
}

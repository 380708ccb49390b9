/*
 * Draws a fixed dotted rule of 28 anti-aliased brown circles, each with a 2.5dp radius and spaced
 * 10dp apart, on a view that always measures 276dp by 6dp.
 */
package jp.cyrinix.code.view.gacha

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import jp.cyrinix.code.R

class GachaPrizeHorizontalLine(
    context: Context?,
    attrs: AttributeSet?,
) : View(context, attrs) {
    private val density =
        resources
            .displayMetrics
            .density

    private val paint = Paint()
    private val color = ContextCompat.getColor(getContext(), R.color.as_exchange_effect_brown)

    /**
     * Dot i is centered at (3 + 10i, 3) dp, so dot 0 is at 3dp and dot 27 is at 273dp.
     */
    override fun onDraw(canvas: Canvas) {
        paint.isAntiAlias = true
        paint.color = color

        // ドットの描画
        (0..27).map { i ->
            canvas.drawCircle((3 + 10 * i).toFloat() * density, 3 * density, 2.5f * density, paint)
        }
    }

    /**
     * Both measure specs are ignored; 276dp leaves the last dot, which ends at 273 + 2.5 =
     * 275.5dp, inside the view.
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // ドットを28個配置するサイズ
        setMeasuredDimension((276 * density).toInt(), (6 * density).toInt())
    }
}

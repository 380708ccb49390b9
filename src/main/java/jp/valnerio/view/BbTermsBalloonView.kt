/*
 * Builds a rounded, dark-filled frame around one white text view showing a string resource. The
 * drawable is kept as a field so that setBgColor can recolour it after it has become the
 * background. hide takes the balloon out of the layout.
 */
package jp.valnerio.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jp.cyrinix.code.R

/** The balloon over the terms page that asks the user to scroll to the end before agreeing. */
class BbTermsBalloonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The 16 dp corner radius is converted to pixels by density, so at density 2.0 it is 32 px.
     */
    private val background = GradientDrawable().apply {
        cornerRadius = 16 * resources.displayMetrics.density
        setColor(Color.parseColor("#37474F"))
    }

    val textView = TextView(context).apply {
        setText(R.string.bb_terms_scroll)
        setTextColor(Color.WHITE)
        // Padding is 8 dp, doubled on the sides and truncated by toInt, so at density 3.0 it is 24
        // px top and bottom and 48 px left and right.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding * 2, padding, padding * 2, padding)
    }

    init {
        setBackground(background)
        addView(textView)
    }

    /**
     * This works because the same GradientDrawable instance is the view's background, so
     * recolouring it changes what is drawn.
     */
    fun setBgColor(color: Int) {
        background.setColor(color)
    }

    /**
     * GONE, unlike INVISIBLE, frees the balloon's layout space as well as hiding it.
     */
    fun hide() {
        visibility = View.GONE
    }
}

/*
 * Measures itself as a 16:9 box, taking its width from the parent's width spec whatever its mode
 * and ignoring the height spec.
 */
package jp.cyrinix.code.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class HDSpacerView(context: Context, attrs: AttributeSet) : View(context, attrs){
    var spacerWidth: Int = 0
    var spacerHeight: Int = 0

    // The height follows the measured width at a 16:9 ratio.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        spacerWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Integer division truncates, so a width of 1080 gives 9720 / 16 = 607.
        spacerHeight = 9 * spacerWidth / 16

        this.setMeasuredDimension(spacerWidth, spacerHeight)
    }

}

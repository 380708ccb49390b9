/*
 * Adds spacing only around the item at adapter position 0 and leaves every other position without
 * offsets.
 */
package recycler.decor

import android.content.res.Resources
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class FirstItemSpacingDecoration(
    private val resources: Resources,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        // Converts dp to pixels by multiplying by density and truncating. At density 2.0, the
        // first item gets 16px on the right and top and 8px below.
        val density = resources.displayMetrics.density
        when (itemPosition) {
            0 -> {
                outRect.right = (8 * density).toInt()
                outRect.top = outRect.right
                outRect.bottom = (4 * density).toInt()
            }
            else -> {
            }
        }
    }
}

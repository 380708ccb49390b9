/*
 * Gives ordinary grid or list cards a small even gutter while leaving header, loading and empty
 * rows flush. For each attached view, it looks up the adapter position and then asks the shared
 * GroupAdapter for that position's view type. The adapter passed in must be the same one bound to
 * the RecyclerView, or the positions would refer to different items.
 */
package recycler.decor

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res2.MenuIds
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class GiftCardSpacingDecoration(
    private val resources: Resources,
    private val adapter: GroupAdapter<GroupieViewHolder>,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = resources.displayMetrics.density
        val itemPosition = parent.getChildAdapterPosition(view)
        // A view being removed or not yet bound reports NO_POSITION, and calling getItemViewType
        // with it would be out of range, so such views keep zero offsets.
        if (itemPosition != RecyclerView.NO_POSITION) {
            when (adapter.getItemViewType(itemPosition)) {
                MenuIds.headerViewType,
                MenuIds.loadingViewType,
                MenuIds.emptyViewType,
                -> {
                    // do nothing
                }

                else -> {
                    // Left and right match and the bottom is always zero, so vertical spacing
                    // comes only from each card's top. At density 3.0, this gives 9px on each side
                    // and 18px on top.
                    outRect.left = (3 * density).toInt()
                    outRect.right = outRect.left
                    outRect.top = (6 * density).toInt()
                    outRect.bottom = 0
                }
            }
        }
    }
}

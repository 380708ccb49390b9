/*
 * Spaces items for a two-column layout by adapter position. Banner and loading rows get no
 * offsets. Every other item gets horizontal padding that depends on its position's parity and top
 * padding that depends on whether it falls in the first rows. Parity and row tests use the raw
 * adapter position, which also counts banner and loading entries. Inserting one of those before
 * other items therefore shifts which side gets the wider margin.
 */
package recycler.decor

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res2.MenuIds
import recycler.AdapterItem
import recycler.ItemAdapter

class ItemSpacingDecoration(
    private val resources: Resources,
    private val adapter: ItemAdapter<AdapterItem>,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = resources.displayMetrics.density
        state.itemCount
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition != RecyclerView.NO_POSITION) {
            when (adapter.getItemViewType(itemPosition)) {
                MenuIds.bannerViewType,
                MenuIds.loadingViewType,
                -> {
                }

                else -> {
                    // 奇数番目は左側、偶数番目は右側の余白を広くする
                    when (itemPosition) {
                        // Position 0 is handled apart from the parity rule and gets 8dp on both
                        // sides, so it can span the width.
                        0 -> {
                            outRect.left = (8 * density).toInt()
                            outRect.right = outRect.left
                        }

                        else -> {
                            // At density 2.0, position 3 gets 32px left and 16px right, and
                            // position 4 gets 16px left and 32px right.
                            if (itemPosition % 2 == 1) {
                                outRect.left = (16 * density).toInt()
                                outRect.right = (8 * density).toInt()
                            } else {
                                outRect.left = (8 * density).toInt()
                                outRect.right = (16 * density).toInt()
                            }
                        }
                    }
                    // Positions 0, 1 and 2 form the top rows and get 8dp above them. From position
                    // 3 on, each item gets 16dp, so a single 8dp top inset becomes a 16dp gap
                    // between rows.
                    if (itemPosition < 3) {
                        outRect.top = (8 * density).toInt()
                    } else {
                        outRect.top = (16 * density).toInt()
                    }
                }
            }
        }
    }
}

/*
 * Draws a row of tappable color circles so the user can pick one spending-category color. The root
 * layout's first child is a constraint group. Each bind discards older circles and inflates one
 * per color with a new view id, then registers those ids with the group. It then shows the check
 * image on the selected circle. A tap reports the color through the callback and moves the check
 * mark in place without a rebind.
 */
package app.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.res.IdIds
import app.res.LayoutIds
import app.ui.binding2.CircleImageBinding
import app.ui.binding2.ColorPickerBinding
import jp.cyrinix.code.model.purchase.SpendingCategoryColor
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * カテゴリの色を選ぶためのアイテム
 */
class ColorPickerItem(
    private val colors: List<SpendingCategoryColor>,
    private val selectedColor: SpendingCategoryColor?,
    private val onColorSelected: (SpendingCategoryColor) -> Unit
) : BindableItem<ColorPickerBinding>() {
    override fun getLayout(): Int =
        LayoutIds.itemColorPicker

    override fun bind(viewBinding: ColorPickerBinding, position: Int) {
        // 以前の状態をクリア
        val layoutInflater = viewBinding.root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Removes every child except index 0, the group, so rebinding a recycled view does not
        // stack circles. With only the group present, the count removed is zero.
        viewBinding.root.removeViewsInLayout(1, viewBinding.root.childCount - 1)

        // グループの中身を一杯にする
        val ids = ArrayList<Int>(colors.size)
        for (color in colors) {
            val childBinding = CircleImageBinding.inflate(layoutInflater)
            // Each circle needs its own id because the group refers to its members by id.
            val viewId = View.generateViewId()
            childBinding.root.id = viewId
            childBinding.circleView.setColor(color.color)
            viewBinding.root.addView(childBinding.root)
            // The listener captures this bind's view binding, so the check mark moves within the
            // row that was tapped.
            childBinding.root.setOnClickListener {
                onColorSelected(color)
                updateSelection(viewBinding, color)
            }
            ids.add(viewId)
        }
        viewBinding.group.referencedIds = ids.toIntArray()

        // A null selection hides every check image.
        updateSelection(viewBinding, selectedColor)
    }

    override fun initializeViewBinding(view: View): ColorPickerBinding {
        return ColorPickerBinding.bind(view)
    }

    private fun updateSelection(binding: ColorPickerBinding, color: SpendingCategoryColor?) {
        for (index in colors.indices) {
            // Circle i sits at child 1 + i because bind adds them in list order after the group.
            // For example, the third color is child 3.
            val colorView = binding.root.getChildAt(1 + index) // 1はグループ
            // Throws if an inflated circle lacks the check image id.
            val imageView = colorView.findViewById<ImageView>(app.res.ResourceIds.circle_image)!!
            // Matching uses equals, so duplicate colors in the list would all show the check.
            imageView.visibility = if (colors[index] == color) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Content always compares equal, so a replacement item with other colors or another selection
     * is not rebound by the adapter's diff.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return true
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is ColorPickerItem
    }
}

/*
 * Lays out a row of tinted, tappable icons for choosing a spending-category icon. The root's first
 * child is a constraint group. Bind clears earlier icon views and inflates one per icon with a new
 * id. Each image is tinted and labelled with the icon name, and loaded from its URL. All ids are
 * then registered with the group. The selected state marks the chosen icon. A tap reports the icon
 * and updates that state without a rebind.
 */
package app.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.image.ImageLoaderProvider
import app.res.DimenIds
import app.res.LayoutIds
import app.ui.binding2.IconPickerBinding
import app.ui.binding2.SingleImageBinding
import jp.cyrinix.code.model.purchase.SpendingCategoryIcon
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * カテゴリのアイコンを表示するアイテム
 */
class IconPickerItem(
    private val icons: List<SpendingCategoryIcon>,
    private val selectedIcon: SpendingCategoryIcon?,
    private val onIconSelected: (SpendingCategoryIcon) -> Unit
) : BindableItem<IconPickerBinding>() {
    override fun getLayout(): Int =
        LayoutIds.itemIconPicker

    override fun bind(viewBinding: IconPickerBinding, position: Int) {
        val context = viewBinding.root.context
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val imageLoader = ImageLoaderProvider.INSTANCE.loader

        // 以前の状態をクリア
        viewBinding.root.removeViewsInLayout(1, viewBinding.root.childCount - 1)

        // グループの中身を一杯にする
        val ids = ArrayList<Int>(icons.size)
        for (icon in icons) {
            val childBinding = SingleImageBinding.inflate(layoutInflater)
            val viewId = View.generateViewId()
            childBinding.root.id = viewId
            // Every icon gets the same tint, and its name becomes the accessibility description.
            childBinding.imageView.setColorFilter(ContextCompat.getColor(context, DimenIds.iconTint))
            childBinding.imageView.contentDescription = icon.name
            imageLoader.fromUriString(icon.imageUrl).into(childBinding.imageView)
            viewBinding.root.addView(childBinding.root)
            // The listener captures this bind's binding, so selection changes apply only to this
            // row's children.
            childBinding.root.setOnClickListener {
                onIconSelected(icon)
                updateSelection(viewBinding, icon)
            }
            ids.add(viewId)
        }
        viewBinding.group.referencedIds = ids.toIntArray()

        // With no selection, the newly inflated views keep their default unselected state, so no
        // update pass is needed.
        if (selectedIcon != null) {
            updateSelection(viewBinding, selectedIcon)
        }
    }

    override fun initializeViewBinding(view: View): IconPickerBinding {
        return IconPickerBinding.bind(view)
    }

    /**
     * Icon i is child 1 + i, following the order of bind. The selected flag is set on each child's
     * root view, and it is true only for icons equal to the given one.
     */
    private fun updateSelection(binding: IconPickerBinding, selectedIcon: SpendingCategoryIcon?) {
        for ((index, icon) in icons.withIndex()) {
            val imageView = binding.root.getChildAt(1 + index) // 1はグループ
            imageView.isSelected = icon == selectedIcon
        }
    }

    /**
     * Content always compares equal, so a replacement item with other icons or another selection
     * is not rebound through diffing.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return true
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is IconPickerItem
    }
}

/*
 * Shows a preview of the chosen spending-category icon and color in a Groupie list row. When
 * neither is chosen, it shows a hint and uses default colors instead. Binding sets the hint
 * visibility, then the circle color and icon tint from the color, then loads the icon image by URL
 * through the shared image loader.
 */
package app.picker

import android.view.View
import app.image.ImageLoaderProvider
import app.res.DimenIds
import app.res.LayoutIds
import app.ui.binding2.CategoryPreviewBinding
import androidx.core.content.ContextCompat
import jp.cyrinix.code.model.purchase.SpendingCategoryColor
import jp.cyrinix.code.model.purchase.SpendingCategoryIcon
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * カテゴリーのアイコンと色のプレビューアイテム
 *
 * プレビューのビューにデータをバインドする
 */
class CategoryPreviewItem(
    private val icon: SpendingCategoryIcon?,
    private val color: SpendingCategoryColor?
) : BindableItem<CategoryPreviewBinding>() {
    override fun getLayout(): Int =
        LayoutIds.itemCategoryPreview

    override fun bind(viewBinding: CategoryPreviewBinding, position: Int) {
        // The hint shows only when both values are null. For example, an icon with no color still
        // hides the hint.
        viewBinding.hint.visibility = if (icon != null || color != null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val context = viewBinding.root.context
        val iconImage = viewBinding.iconImage
        // With a color, the circle takes that color and the icon uses a different tint resource
        // than on the default background.
        if (color != null) {
            // カラーを設定
            viewBinding.colorView.setColor(color.color)
            iconImage.setColorFilter(ContextCompat.getColor(context, DimenIds.iconTintOnColor))
        } else {
            viewBinding.colorView.setColor(ContextCompat.getColor(context, DimenIds.previewDefaultBackground))
            iconImage.setColorFilter(ContextCompat.getColor(context, DimenIds.iconTint))
        }
        // A null icon hides the image view, but the tint chosen above has already been applied to
        // it.
        if (icon != null) {
            iconImage.visibility = View.VISIBLE
            val loader = ImageLoaderProvider.INSTANCE.loader
            loader.fromUriString(icon.imageUrl).into(iconImage)
        } else {
            iconImage.visibility = View.GONE
        }
    }

    override fun initializeViewBinding(view: View): CategoryPreviewBinding {
        return CategoryPreviewBinding.bind(view)
    }

    /**
     * Any two previews count as the same row, so the adapter redraws it only when the icon or
     * color differs by equals.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is CategoryPreviewItem && icon == other.icon && color == other.color
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is CategoryPreviewItem
    }
}

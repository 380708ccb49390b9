/*
 * Renders one row of the category list: a total row when expense is set, or a category row when
 * category is set, each with an icon, a name and a yen amount. bind picks the branch by which of
 * the two values is non-null. Taps are reported with the category, which is null for a total row.
 * The diff methods use the same two values to tell rows apart.
 */
package app.summary.items

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import analytics.formatYen
import app.calendar.databinding.CategoryItemBinding
import app.image.ImageLoaderProvider
import app.image.ImageSources
import app.res.ColorRes
import app.res.ImageRes
import app.res.ResLayout
import app.res.ResStrings
import jp.cyrinix.code.model.summary.SummaryCategory
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class SummaryCategoryItem(
    val expense: Int? = null,
    val category: SummaryCategory? = null,
    val showDivider: Boolean = true,
    val onClick: (SummaryCategory?) -> Unit
) : BindableItem<CategoryItemBinding>() {

    override fun bind(viewBinding: CategoryItemBinding, position: Int) {
        val context = viewBinding.root.context
        // Each branch sets the visibility of all three icon views, because a recycled view may
        // still show the other layout from its previous item.
        if (expense != null) {
            viewBinding.iconColorView.isVisible = true
            viewBinding.iconView.isVisible = true
            viewBinding.level3CategoryCircle.isVisible = false
            viewBinding.iconColorView.setColor(ContextCompat.getColor(context, ColorRes.totalIconBackground))
            ImageSources.instance.fromResource(ImageRes.totalIcon).into(viewBinding.iconView)

            viewBinding.categoryName.setText(ResStrings.total)
            viewBinding.categoryAmount.text = expense.formatYen()
        }
        if (category != null) {
            // Without an icon URL the row shows only a colored circle. With one, it shows the
            // loaded image over a colored background.
            if (category.iconUrl == null) {
                viewBinding.iconColorView.isGone = true
                viewBinding.iconView.isGone = true
                viewBinding.level3CategoryCircle.isVisible = true
                category.color?.let {
                    viewBinding.level3CategoryCircle.setColor(it)
                }
            } else {
                viewBinding.iconColorView.isVisible = true
                viewBinding.iconView.isVisible = true
                viewBinding.level3CategoryCircle.isGone = true
                category.color?.let {
                    viewBinding.iconColorView.setColor(it)
                }

                val loader = ImageLoaderProvider.INSTANCE.loader
                category.iconUrl?.let {
                    loader.fromUriString(it).into(viewBinding.iconView)
                }
            }

            viewBinding.categoryName.text = category.name
            viewBinding.categoryAmount.text = category.expense.formatYen()
        }

        viewBinding.itemContainer.setOnClickListener {
            onClick(category)
        }
        // The divider is set on every bind, whichever branch ran.
        viewBinding.itemDivider.isVisible = showDivider
    }

    override fun initializeViewBinding(view: View): CategoryItemBinding =
        CategoryItemBinding.bind(view)

    override fun getLayout(): Int = ResLayout.categoryItem

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other is SummaryCategoryItem) {
            return expense == other.expense && category == other.category && showDivider == other.showDivider
        }
        return false
    }

    // Total rows are always the same item; category rows match by category id.
    override fun isSameAs(other: Item<*>): Boolean {
        if (other is SummaryCategoryItem) {
            if (expense != null && other.expense != null) {
                return true
            }
            // A total row compared with a category row ends up comparing null with that category's
            // id. Two rows that both lack a category match here, and rows where both have expense
            // set return at the check above.
            return category?.id == other.category?.id
        }
        return false
    }
}

/*
 * Adapter row that shows a category with its hierarchy text, or an unknown-category state when
 * category is null. bindView sets each view's visibility in both branches, so a recycled view
 * shows only the state of the row now bound. Two rows are the same item when category and
 * hierarchy are equal; the content check ignores both and looks only at clickability and the
 * handler.
 */
package app.purchase.ui

import android.graphics.Color
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.adapter.AbstractItem
import app.adapter.Item
import app.image.ImageSources
import app.res.DimenIds
import app.res.LayoutIds
import app.ui.binding2.SpendingCategoryItemBinding
import jp.cyrinix.code.model.purchase.SpendingCategory
import java.util.Locale

class SpendingCategoryItem(
    private val category: SpendingCategory?,
    private val hierarchy: String,
    private val clickable: Boolean = true,
    private val onClick: () -> Unit = {}
)
    : AbstractItem<SpendingCategoryItemBinding>()
{
    override fun bindView(viewBinding: SpendingCategoryItemBinding, position: Int)
    {
        // With no category, the row shows questionText, unknown and selectLv2CategoryText, uses
        // the unknownCategoryColor resource, hides the hierarchy and turns clicks off, whatever
        // clickable says.
        if (category == null) {
            viewBinding.iconImage.visibility = View.GONE
            viewBinding.adjustIconImage.visibility = View.GONE
            viewBinding.questionText.visibility = View.VISIBLE

            viewBinding.colorView.setColor(
                ResourcesCompat.getColor(
                    viewBinding.root.resources,
                    DimenIds.unknownCategoryColor,
                    null
                )
            )

            viewBinding.hierarchy.visibility = View.GONE

            viewBinding.unknown.visibility = View.VISIBLE
            viewBinding.selectLv2CategoryText.visibility = View.VISIBLE

            viewBinding.root.isClickable = false
        }
        else {
            val color = category.color
            if (color != null) {
                viewBinding.colorView.setColor(color.toInt())
            } else {
                viewBinding.colorView.setColor(Color.BLACK)
            }

            viewBinding.iconImage.visibility = View.VISIBLE
            viewBinding.adjustIconImage.visibility = View.GONE
            viewBinding.questionText.visibility = View.GONE

            val baseUrl = category.iconImageUrl
            // Without an icon URL the drawable is cleared, so a recycled view does not keep
            // another category's icon. With a URL, the same square, width-40, density-scaled
            // request is built as in the child row.
            if (baseUrl != null) {
                val density = viewBinding.root.resources.displayMetrics.density
                val imageUrl = String.format(Locale.US, "%s?crop=1:1,smart&width=40&dpr=%.1f", baseUrl, density)
                ImageSources.instance.fromUriString(imageUrl).into(viewBinding.iconImage)
            } else {
                viewBinding.iconImage.setImageDrawable(null)
            }

            viewBinding.hierarchy.visibility = View.VISIBLE
            viewBinding.hierarchy.text = hierarchy
            viewBinding.unknown.visibility = View.GONE
            viewBinding.selectLv2CategoryText.visibility = View.GONE

            // setOnClickListener makes a view clickable by itself. For that reason isClickable is
            // assigned in both branches, and when clickable is false it is set after any earlier
            // listener so that taps are not delivered.
            if (clickable) {
                viewBinding.root.isClickable = true
                viewBinding.root.setOnClickListener { onClick() }
            } else {
                viewBinding.root.isClickable = false
            }
        }
    }

    override fun getViewHolder(v: View): SpendingCategoryItemBinding
    {
        return SpendingCategoryItemBinding.bind(v)
    }

    override fun getType(): Int
    {
        return LayoutIds.spendingCategoryItem
    }

    override fun isSameItem(other: Item<*>): Boolean
    {
        return other is SpendingCategoryItem
            && other.category == category
            && other.hierarchy == hierarchy
    }

    // Rows of this type have equal content when their clickability and click handler match.
    override fun isSameContent(other: Item<*>): Boolean
    {
        return other is SpendingCategoryItem
            && other.clickable == clickable
            && other.onClick == onClick
    }
}

/*
 * Adapter row for one spending category, showing its name, its children's names joined into one
 * line, its colour and its icon, and calling onClick on a tap. Identity needs the whole
 * SpendingCategory to be equal, while content compares only kind and id, so a renamed category
 * with the same kind and id still matches as the same content.
 */
package app.purchase.ui

import android.view.View
import java.util.Locale
import app.adapter.AbstractItem
import app.adapter.Item
import app.image.ImageSources
import app.res.LayoutIds
import app.ui.binding2.SpendingCategoryChildItemBinding
import jp.cyrinix.code.model.purchase.SpendingCategory

class SpendingCategoryChildItem(
    private val spendingCategory: SpendingCategory,
    private val onClick: () -> Unit
)
    : AbstractItem<SpendingCategoryChildItemBinding>()
{
    override fun bindView(viewBinding: SpendingCategoryChildItemBinding, position: Int)
    {
        viewBinding.name.text = spendingCategory.name

        // Child names are joined with an ideographic comma placed before every name except the
        // first; for example, children A, B and C give "A、B、C". With no children, the line is
        // hidden.
        if (spendingCategory.children.isNotEmpty()) {
            val builder = StringBuilder()
            for (i in spendingCategory.children.indices) {
                if (0 < i) {
                    builder.append("、")
                }
                builder.append(spendingCategory.children[i].name)
            }
            viewBinding.children.visibility = View.VISIBLE
            viewBinding.children.text = builder.toString()
        } else {
            viewBinding.children.visibility = View.GONE
        }

        spendingCategory.color?.let { color ->
            viewBinding.colorView.setColor(color.toInt())
        }

        // The icon is requested square-cropped at width 40, with the screen density as dpr to one
        // decimal. Locale.US keeps the decimal point a dot, so a density of 3.0 yields "dpr=3.0"
        // whatever the device locale.
        spendingCategory.iconImageUrl?.let { baseUrl ->
            val density = viewBinding.root.resources.displayMetrics.density
            val imageUrl = String.format(Locale.US, "%s?crop=1:1,smart&width=40&dpr=%.1f", baseUrl, density)
            ImageSources.instance.fromUriString(imageUrl).into(viewBinding.iconImage)
        }

        viewBinding.root.setOnClickListener { onClick() }
    }

    override fun getViewHolder(v: View): SpendingCategoryChildItemBinding
    {
        return SpendingCategoryChildItemBinding.bind(v)
    }

    override fun getType(): Int
    {
        return LayoutIds.spendingCategoryChildItem
    }

    override fun isSameItem(other: Item<*>): Boolean
    {
        return other is SpendingCategoryChildItem && other.spendingCategory == spendingCategory
    }

    override fun isSameContent(other: Item<*>): Boolean
    {
        return other is SpendingCategoryChildItem
            && other.spendingCategory.kind == spendingCategory.kind
            && other.spendingCategory.id == spendingCategory.id
    }
}

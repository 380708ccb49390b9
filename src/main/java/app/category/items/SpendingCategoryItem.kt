/*
 * Renders one spending category as a Groupie list row showing its name, its child names, an arrow
 * icon, a colour indicator and a remote icon image. All display state comes from the constructor,
 * and a click only calls onClick. To change a row, the owner must supply a new item with other
 * expanded or selected values. isSameAs pairs old and new rows by category kind and id, and
 * hasSameContentAs then decides whether the matched row must be bound again.
 */
package app.category.items

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import databinding.ErrorText
import app.image.ImageSources
import jp.cyrinix.code.model.purchase.SpendingCategory
import app.res.ColorIds
import app.res.LayoutIds
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Locale

class SpendingCategoryItem(
    val spendingCategory: SpendingCategory,
    val expanded: Boolean,
    val selected: Boolean,
    val onClick: () -> Unit
) : BindableItem<ErrorText>() {

    override fun getLayout(): Int = LayoutIds.layout

    override fun initializeViewBinding(
        view: View
    ): ErrorText {
        return ErrorText.bind(view)
    }

    override fun bind(
        binding: ErrorText,
        position: Int
    ) {
        binding.name.text = spendingCategory.name

        // The arrow and the children text apply only to categories with children. The else branch
        // hides both, so a view recycled from a parent row does not keep them.
        if (spendingCategory.children.isNotEmpty()) {
            // The arrow shows only while expanded, but its image follows selected, not expanded.
            binding.arrow.isVisible = expanded
            binding.children.isVisible = true
            // Child names are joined with the ideographic comma, so children A and B give "A、B".
            binding.children.text = spendingCategory.children.joinToString("、") { it.name }
            binding.arrow.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    if (selected) {
                        ColorIds.checkedIcon
                    } else {
                        ColorIds.uncheckedIcon
                    }
                )
            )
        } else {
            binding.arrow.isVisible = false
            binding.children.isVisible = false
        }

        // When color is null the indicator is left as it was, so a recycled view keeps its
        // previous colour.
        spendingCategory.color?.let {
            binding.colorIndicator.setColor(it)
        }

        // A null iconImageUrl leaves the image view untouched. Otherwise this asks for a 40-wide
        // 1:1 smart crop at the screen density. Locale.US keeps a dot in the number, so a density
        // of 3.0 gives "dpr=3.0".
        spendingCategory.iconImageUrl?.let {
            ImageSources.instance
                .fromUriString(
                    String.format(
                        Locale.US,
                        "%s?crop=1:1,smart&width=40&dpr=%.1f",
                        it,
                        binding.root.resources.displayMetrics.density
                    )
                )
                .into(binding.iconImage)
        }

        binding.root.setOnClickListener {
            onClick()
        }
    }

    override fun isSameAs(
        other: Item<*>
    ): Boolean {
        // Identity is kind plus id, so categories of different kinds that share an id stay
        // separate rows.
        return other is SpendingCategoryItem
                && spendingCategory.kind == other.spendingCategory.kind
                && spendingCategory.id == other.spendingCategory.id
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Compares the whole category, selected and expanded; a change to onClick alone
        // still returns true.
        return other is SpendingCategoryItem
                && spendingCategory == other.spendingCategory
                && selected == other.selected
                && expanded == other.expanded
    }
}

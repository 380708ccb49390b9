package app.category.items

import android.view.View
import androidx.core.content.ContextCompat
import databinding.ExchangeState
import app.res.ColorIds
import app.res.LayoutIds
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * A row showing a checked / unchecked icon; clicking it reports the
 * current [checked] value to [onClick].
 */
class ToggleItem(
    val checked: Boolean,
    val onClick: (Boolean) -> Unit
) : BindableItem<ExchangeState>() {

    override fun getLayout(): Int = LayoutIds.toggle

    override fun initializeViewBinding(
        view: View
    ): ExchangeState {
        return ExchangeState.bind(view)
    }

    override fun bind(
        binding: ExchangeState,
        position: Int
    ) {
        binding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                binding.root.context,
                if (checked) {
                    ColorIds.checkedIcon
                } else {
                    ColorIds.uncheckedIcon
                }
            )
        )
        // Reports the checked value captured when this item was built, not an inverted one.
        binding.root.setOnClickListener { onClick(checked) }
    }

    // Same content only when the checked state is unchanged.
    override fun hasSameContentAs(
        other: Item<*>
    ): Boolean {
        return other is ToggleItem && other.checked == checked
    }

    override fun isSameAs(
        other: Item<*>
    ): Boolean {
        // Any other ToggleItem matches here, whatever its checked state; hasSameContentAs compares that state.
        return other is ToggleItem
    }
}

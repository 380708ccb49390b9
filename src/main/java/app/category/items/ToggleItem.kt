package app.category.items

import android.view.View
import androidx.core.content.ContextCompat
import databinding.ExchangeState
import app.res.ColorIds
import app.res.LayoutIds
import com.xwray.groupie.Item as i
import com.xwray.groupie.viewbinding.BindableItem as a_2

/**
 * A row showing a checked / unchecked icon; clicking it reports the
 * current [checked] value to [onClick].
 */
class ToggleItem(
    val checked: Boolean,
    val onClick: (Boolean) -> Unit
) : a_2<ExchangeState>() {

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
        other: i<*>
    ): Boolean {
        return other is ToggleItem && other.checked == checked
    }

    override fun isSameAs(
        other: i<*>
    ): Boolean {
        // Any other ToggleItem matches here, whatever its checked state; m compares that state.
        return other is ToggleItem
    }
}

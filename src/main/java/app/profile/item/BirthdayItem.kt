/*
 * Renders a birthday row that shows the pending value and styles it bold while it differs from the
 * saved value. The row's background colours follow the expanded flag through ThemedItem. Tapping
 * either the text or the leading container runs the same click callback.
 */
package app.profile.item

import android.graphics.Typeface
import android.view.View
import app.adapter.Item
import app.binding.TextInputFormBinding
import app.res.LayoutIds

class BirthdayItem(
    private val storedBirthday: String,
    private val tempBirthday: String,
    expanded: Boolean,
    private val onClick: () -> Unit
) : ThemedItem<TextInputFormBinding>(expanded, 0L) {

    override fun getLayoutId(): Int = LayoutIds.textInputForm

    override fun createBinding(view: View): TextInputFormBinding {
        return TextInputFormBinding.bind(view)
    }

    override fun bind(binding: TextInputFormBinding, position: Int) {
        val ctx = binding.root.context
        applyThemeColors(
            ctx,
            statusBar = binding.divider,
            mainFrame = binding.root
        )

        binding.inputText.apply {
            setText(tempBirthday)

            // Both branches set the typeface, so a view that was bound before never keeps the old
            // style. Differing stored and temp strings give bold; equal strings give normal.
            if (storedBirthday != tempBirthday) {
                setTypeface(null, Typeface.BOLD)
            } else {
                setTypeface(null, Typeface.NORMAL)
            }
            setOnClickListener { onClick() }
        }

        binding.leadingContainer.setOnClickListener { onClick() }
    }

    /**
     * Two items count as equal content only when both the saved text and the pending text match.
     */
    override fun isSameContent(other: Item<*>): Boolean {
        return other is BirthdayItem
                && other.storedBirthday == storedBirthday
                && other.tempBirthday == tempBirthday
    }
}

/*
 * Renders an editable text row with a title and hint. The pending text is shown bold whenever it
 * differs from the saved text. The background colours come from the selected flag through
 * ThemedItem. A separate expanded3 flag swaps which bottom divider is shown.
 */
package app.profile.item

import android.graphics.Typeface
import android.view.View
import androidx.annotation.StringRes
import app.adapter.Item
import app.binding.DividedFormBinding
import app.res.LayoutIds

class TextEditItem(
    @StringRes private val titleRes: Int,
    @StringRes private val hintRes: Int,
    private val storedText: String,
    private val tempText: String,
    private val selected: Boolean,
    private val expanded3: Boolean = false
) : ThemedItem<DividedFormBinding>(selected, titleRes.toLong()) {

    override fun createBinding(view: View): DividedFormBinding {
        return DividedFormBinding.bind(view)
    }

    override fun getLayoutId(): Int = LayoutIds.dividedForm

    /**
     * Only display state is set here; no listener is attached to the input.
     */
    override fun bind(binding: DividedFormBinding, position: Int) {
        val ctx = binding.root.context
        applyThemeColors(
            ctx,
            statusBar = binding.topDivider,
            mainFrame = binding.root
        )

        binding.subtitle.text = binding.root.resources.getString(titleRes)
        binding.inputText.apply {
            setHint(hintRes)
            setText(tempText)

            // With stored "a" and temp "ab" the text is bold. Both branches set the typeface, so a
            // view bound before is always reset.
            val isSame = storedText == tempText
            setTypeface(null, if (isSame) Typeface.NORMAL else Typeface.BOLD)
        }
        // With expanded3 true, bottomDivider is hidden and footerDivider shown; otherwise the
        // reverse.
        binding.bottomDivider.visibility = if (expanded3) View.GONE else View.VISIBLE
        binding.footerDivider.visibility = if (!expanded3) View.GONE else View.VISIBLE
    }

    /**
     * The title resource is not compared here; it already sets the item id.
     */
    override fun isSameContent(other: Item<*>): Boolean {
        return other is TextEditItem
                && other.hintRes == hintRes
                && other.storedText == storedText
                && other.tempText == tempText
                && other.selected == selected
                && other.expanded3 == expanded3
    }
}

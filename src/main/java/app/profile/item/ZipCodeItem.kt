/*
 * Renders a postal code row that shows the pending code and bolds it while it differs from the
 * saved one. Background colours come from expanded4 through ThemedItem. Tapping the title or the
 * select view runs the same callback.
 */
package app.profile.item

import android.graphics.Typeface
import android.view.View
import app.adapter.Item
import app.binding.LabeledInputBinding
import app.res.LayoutIds

class ZipCodeItem(
    private val storedZipCode: String,
    private val tempZipCode: String,
    private val expanded4: Boolean,
    private val onClick: () -> Unit
) : ThemedItem<LabeledInputBinding>(expanded4, 0L) {

    override fun getLayoutId(): Int = LayoutIds.labeledInput

    override fun createBinding(view: View): LabeledInputBinding {
        return LabeledInputBinding.bind(view)
    }

    override fun bind(binding: LabeledInputBinding, position: Int) {
        val ctx = binding.root.context
        applyThemeColors(
            ctx,
            statusBar = binding.decor,
            mainFrame = binding.root
        )

        binding.title.apply {
            setText(tempZipCode)

            // Both cases set the typeface, so a reused view is always reset. Equal codes give
            // normal; any difference gives bold.
            if (storedZipCode == tempZipCode) {
                setTypeface(null, Typeface.NORMAL)
            } else {
                setTypeface(null, Typeface.BOLD)
            }
            setOnClickListener { onClick() }
        }

        // The select view gives a second tap target for the same action.
        binding.select.setOnClickListener { onClick() }
    }

    /**
     * Unlike BirthdayItem, the expanded flag is part of content equality here.
     */
    override fun isSameContent(other: Item<*>): Boolean {
        return other is ZipCodeItem
                && other.storedZipCode == storedZipCode
                && other.tempZipCode == tempZipCode
                && other.expanded4 == expanded4
    }
}

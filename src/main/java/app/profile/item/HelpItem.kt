/*
 * Shows a titled row with an optional help icon whose click runs a callback.
 */
package app.profile.item

import android.view.View
import androidx.annotation.StringRes
import app.adapter.AbstractItem
import app.binding.IconTitleRowBinding
import app.res.LayoutIds

class HelpItem(
    @StringRes private val textRes: Int,
    private val showHelp: Boolean = false,
    private val onClickHelpIcon: () -> Unit = {}
) : AbstractItem<IconTitleRowBinding>(textRes.toLong()) {

    override fun getLayoutId(): Int = LayoutIds.iconTitleRow

    override fun createBinding(view: View): IconTitleRowBinding {
        return IconTitleRowBinding.bind(view)
    }

    override fun bind(binding: IconTitleRowBinding, position: Int) {
        with(binding) {
            title.text = root.resources.getString(textRes)

            icon.visibility = if (showHelp) View.VISIBLE else View.GONE
            // The listener is attached even when showHelp is false; the icon is then GONE and not
            // visible to tap.
            icon.setOnClickListener { onClickHelpIcon() }
        }
    }

}

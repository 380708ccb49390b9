/*
 * Groupie list row that draws a barcode check button with Compose inside a view-binding layout and
 * tints the row by whether the task is checked. The adapter treats any two instances as the same
 * row and rebinds only when checked or enabled changes.
 */
package app.quest.detail

import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.binding3.LinearComposeBinding
import app.res2.R
import app.ui.compose.barcodeCheckButton
import app.ui.compose.themeContent
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class QuestDetailBarcodeCheckTaskItem(
    private val checked: Boolean,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) : BindableItem<LinearComposeBinding>() {
    override fun bind(binding: LinearComposeBinding, position: Int) {
        binding.composeView.setContent {
            themeContent {
                // A disabled item shows the button in its loading state; enabled has no other
                // effect in this row.
                barcodeCheckButton(
                    modifier = Modifier,
                    backgroundDrawableResId = R.drawable.barcode_check_background,
                    barcodeDrawableResId = R.drawable.barcode_check_icon,
                    contentDescription = stringResource(id = R.string.barcode_check),
                    isLoading = !enabled,
                    onClick = onClick,
                )
            }
        }
        // Both branches pick a color, so a recycled row never keeps the previous row's tint.
        val color = ContextCompat.getColor(
            binding.root.context,
            if (checked) {
                R.color.quest_cleared_background
            } else {
                R.color.quest_background
            }
        )
        binding.root.setBackgroundColor(color)
    }

    override fun getLayout() = R.layout.item_quest_detail_barcode_check_task

    override fun initializeViewBinding(view: View) = LinearComposeBinding.bind(view)

    override fun hasSameContentAs(other: Item<*>): Boolean {
        val o = other as? QuestDetailBarcodeCheckTaskItem ?: return false
        // onClick is left out, so a new callback alone does not cause a rebind and the old lambda
        // stays bound.
        return checked == o.checked && enabled == o.enabled
    }

    /**
     * Every instance matches every other, so DiffUtil pairs any old and new barcode row and
     * decides by content.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is QuestDetailBarcodeCheckTaskItem
}

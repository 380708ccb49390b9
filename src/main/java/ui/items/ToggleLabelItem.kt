/*
 * Shows a label and a button in the activity_startup layout. The label string is chosen by
 * useAltLabel, and button taps go to onClick.
 */
package ui.items

import android.view.View
import app.res.LayoutIds
import app.res.StringIds
import databinding.ActivityStartupBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ToggleLabelItem(
    val useAltLabel: Boolean,
    val onClick: () -> Unit
) : BindableItem<ActivityStartupBinding>() {

    override fun getLayout(): Int = LayoutIds.activity_startup

    override fun initializeViewBinding(view: View): ActivityStartupBinding =
        ActivityStartupBinding.bind(view)

    override fun bind(viewBinding: ActivityStartupBinding, position: Int) {
        viewBinding.label.setText(if (useAltLabel) StringIds.toggle_label_alt else StringIds.toggle_label)
        viewBinding.button.setOnClickListener {
            onClick()
        }
    }

    /**
     * Only useAltLabel counts as content, so a change of onClick alone does not trigger a rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is ToggleLabelItem && other.useAltLabel == useAltLabel

    override fun isSameAs(other: Item<*>): Boolean =
        other is ToggleLabelItem
}

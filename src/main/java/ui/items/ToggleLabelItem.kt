package ui.items

import android.view.View
import app.res.LayoutIds
import app.res.StringIds
import databinding.ActivityStartupBinding
import y6.i
import z6.a_2

class ToggleLabelItem(
    val useAltLabel: Boolean,
    val onClick: () -> Unit
) : a_2<ActivityStartupBinding>() {

    override fun j(): Int = LayoutIds.activity_startup

    override fun z(view: View): ActivityStartupBinding =
        ActivityStartupBinding.bind(view)

    override fun u(viewBinding: ActivityStartupBinding, position: Int) {
        // useAltLabel picks between the two strings.
        viewBinding.label.setText(if (useAltLabel) StringIds.toggle_label_alt else StringIds.toggle_label)
        viewBinding.button.setOnClickListener {
            onClick()
        }
    }

    /**
     * Only useAltLabel is compared; a new onClick alone does not make items differ.
     */
    override fun m(other: i<*>): Boolean =
        other is ToggleLabelItem && other.useAltLabel == useAltLabel

    override fun q(other: i<*>): Boolean =
        other is ToggleLabelItem
}

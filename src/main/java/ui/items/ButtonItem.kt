/*
 * Shows one button row with a label taken from a string resource and forwards taps to onClick.
 * bind sets both each time a view is reused, so no label or listener carries over from an earlier
 * item.
 */
package ui.items

import android.view.View
import androidx.annotation.StringRes
import app.res.LayoutIds
import databinding.ButtonBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ButtonItem(
    @StringRes private val textRes: Int,
    private val onClick: () -> Unit
) : BindableItem<ButtonBinding>(0L) {

    override fun getLayout(): Int = LayoutIds.button

    override fun initializeViewBinding(view: View): ButtonBinding =
        ButtonBinding.bind(view)

    override fun bind(viewBinding: ButtonBinding, position: Int) {
        viewBinding.label.setText(textRes)
        viewBinding.button.setOnClickListener { onClick() }
    }

    /**
     * True for a ButtonItem with the same textRes and onClick.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is ButtonItem && other.textRes == textRes && other.onClick == onClick
}

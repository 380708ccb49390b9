package ui.items

import android.view.View
import androidx.annotation.StringRes
import app.res.LayoutIds
import databinding.ButtonBinding
import y6.i
import z6.a_2

class ButtonItem(
    @StringRes private val textRes: Int,
    private val onClick: () -> Unit
) : a_2<ButtonBinding>(0L) {

    override fun j(): Int = LayoutIds.button

    override fun z(view: View): ButtonBinding =
        ButtonBinding.bind(view)

    override fun u(viewBinding: ButtonBinding, position: Int) {
        // textRes must be a string resource id.
        viewBinding.label.setText(textRes)
        viewBinding.button.setOnClickListener { onClick() }
    }

    /**
     * True for any ButtonItem, whatever its textRes or onClick.
     */
    override fun m(other: i<*>): Boolean =
        other is ButtonItem
}

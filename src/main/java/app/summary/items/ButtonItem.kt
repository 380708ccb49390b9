package app.summary.items

import android.view.View
import androidx.annotation.StringRes
import app.calendar.databinding.ButtonItemBinding
import app.res.ResLayout
import y6.i
import z6.a_2

class ButtonItem(
    @StringRes val textResId: Int,
    val onClick: () -> Unit
) : a_2<ButtonItemBinding>() {

    /**
     * The listener is set on every call, so a click always runs this item's onClick.
     */
    override fun u(viewBinding: ButtonItemBinding, position: Int) {
        viewBinding.buttonText.setText(textResId)
        viewBinding.button.setOnClickListener {
            onClick()
        }
    }

    override fun z(view: View): ButtonItemBinding = ButtonItemBinding.bind(view)

    override fun j(): Int = ResLayout.buttonItem

    /**
     * Neither text nor handler is compared, so any two ButtonItems return true here.
     */
    override fun m(other: i<*>): Boolean = other is ButtonItem

    override fun q(other: i<*>): Boolean = other is ButtonItem
}

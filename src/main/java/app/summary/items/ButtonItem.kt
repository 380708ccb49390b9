/*
 * One tappable button row: its label comes from a string resource, and a tap calls the supplied
 * lambda.
 */
package app.summary.items

import android.view.View
import androidx.annotation.StringRes
import app.calendar.databinding.ButtonItemBinding
import app.res.ResLayout
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ButtonItem(
    @StringRes val textResId: Int,
    val onClick: () -> Unit
) : BindableItem<ButtonItemBinding>() {

    override fun bind(viewBinding: ButtonItemBinding, position: Int) {
        viewBinding.buttonText.setText(textResId)
        viewBinding.button.setOnClickListener {
            onClick()
        }
    }

    override fun initializeViewBinding(view: View): ButtonItemBinding = ButtonItemBinding.bind(view)

    override fun getLayout(): Int = ResLayout.buttonItem

    /**
     * Content equality ignores textResId and onClick, so any ButtonItem matches any other and a
     * diff sees no change between two of them.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = other is ButtonItem

    override fun isSameAs(other: Item<*>): Boolean = other is ButtonItem
}

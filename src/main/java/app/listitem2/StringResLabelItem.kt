/*
 * Shows a single string resource as a label row in a Groupie list.
 */
package app.listitem2

import android.view.View
import androidx.annotation.StringRes
import app.binding3.LabelBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * ラベルアイテム
 * @param textRes 文字列の res id
 */
class StringResLabelItem(
    @StringRes
    val textRes: Int,
) : BindableItem<LabelBinding>(0L) {

    override fun getLayout(): Int = app.res2.R.layout.label

    override fun initializeViewBinding(v: View) = LabelBinding.bind(v)

    override fun bind(binding: LabelBinding, position: Int) {
        binding.label.text = binding.root.context.getString(textRes)
    }

    /**
     * Every instance has item id 0, so Groupie treats any two labels as the same item and redraws
     * one only when textRes differs.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = other is StringResLabelItem &&
            other.textRes == textRes
}

package app.listitem2

import android.view.View
import androidx.annotation.StringRes
import app.binding3.LabelBinding
import y6.i
import z6.a_2

/**
 * ラベルアイテム
 * @param textRes 文字列の res id
 */
class StringResLabelItem(
    @StringRes
    val textRes: Int,
) : a_2<LabelBinding>(0L) {

    override fun j(): Int = app.res2.R.layout.label

    override fun z(v: View) = LabelBinding.bind(v)

    override fun u(binding: LabelBinding, position: Int) {
        binding.label.text = binding.root.context.getString(textRes)
    }

    /**
     * Equal only to another StringResLabelItem with the same textRes. All instances pass 0L, which
     * cannot tell them apart.
     */
    override fun m(other: i<*>): Boolean = other is StringResLabelItem &&
            other.textRes == textRes
}

package app.listitem2

import android.view.View
import androidx.annotation.StringRes
import app.binding3.FrameTextAltBinding
import y6.i
import z6.a_2

/**
 * テキストアイテム
 * @param textRes 文字列の res id
 */
class StringResTextItem(
    @StringRes
    val textRes: Int,
) : a_2<FrameTextAltBinding>(0L) {

    override fun j(): Int = app.res2.R.layout.frame_text_alt

    override fun z(v: View) = FrameTextAltBinding.bind(v)

    override fun u(binding: FrameTextAltBinding, position: Int) {
        binding.textView.text = binding.root.context.getString(textRes)
    }

    /**
     * Equal only to another StringResTextItem with the same textRes. Every instance passes the
     * same 0L, so that value never tells two apart.
     */
    override fun m(other: i<*>): Boolean = other is StringResTextItem &&
            other.textRes == textRes
}

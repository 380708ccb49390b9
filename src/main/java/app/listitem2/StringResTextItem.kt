/*
 * Shows a single string resource as a plain text row in a Groupie list, using the frame_text_alt
 * layout.
 */
package app.listitem2

import android.view.View
import androidx.annotation.StringRes
import app.binding3.FrameTextAltBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * テキストアイテム
 * @param textRes 文字列の res id
 */
class StringResTextItem(
    @StringRes
    val textRes: Int,
) : BindableItem<FrameTextAltBinding>(0L) {

    override fun getLayout(): Int = app.res2.R.layout.frame_text_alt

    override fun initializeViewBinding(v: View) = FrameTextAltBinding.bind(v)

    override fun bind(binding: FrameTextAltBinding, position: Int) {
        binding.textView.text = binding.root.context.getString(textRes)
    }

    /**
     * All instances share item id 0, so any two count as the same item, and whether their content
     * matches depends only on textRes.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = other is StringResTextItem &&
            other.textRes == textRes
}

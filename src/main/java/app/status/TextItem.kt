package app.status

import res.ViewTypes
import databinding.TextItemBinding
import android.view.View
import androidx.annotation.StringRes
import y6.i
import z6.a_2

class TextItem(
    @StringRes val messageRes: Int
) : a_2<TextItemBinding>() {
    override fun u(binding: TextItemBinding, position: Int) {
        binding.text.setText(messageRes)
    }

    override fun j(): Int {
        return ViewTypes.TEXT
    }

    override fun l(): Int {
        return 1
    }

    override fun z(view: View): TextItemBinding {
        return TextItemBinding.bind(view)
    }

    override fun m(other: i<*>): Boolean {
        // True only for a TextItem with the same string resource.
        return other is TextItem && messageRes == other.messageRes
    }

    override fun q(other: i<*>): Boolean {
        // Any two TextItems pass here whatever their text. Only m compares messageRes.
        return other is TextItem
    }
}

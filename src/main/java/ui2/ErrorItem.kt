/*
 * List item that shows an error title and, when button text is given, a reload button that calls
 * the supplied callback. Diffing treats every ErrorItem as the same slot and compares only the two
 * string resources, so changing just the callback does not count as a content change.
 */
package ui2

import android.view.View
import androidx.annotation.StringRes
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import databinding.ItemErrorBinding
import resources.ViewTypes

class ErrorItem(
    @StringRes val titleRes: Int,
    @StringRes val reloadButtonTextRes: Int? = null,
    private val onReload: (() -> Unit)? = null,
) : BindableItem<ItemErrorBinding>() {
    override fun getLayout(): Int {
        return ViewTypes.itemError
    }

    override fun initializeViewBinding(view: View): ItemErrorBinding {
        return ItemErrorBinding.bind(view)
    }

    override fun bind(
        viewBinding: ItemErrorBinding,
        position: Int,
    ) {
        viewBinding.titleText.setText(titleRes)
        // A null button text hides the button entirely; a non-null text with a null onReload shows
        // a button whose clicks do nothing.
        if (reloadButtonTextRes != null) {
            viewBinding.reloadButton.visibility = View.VISIBLE
            viewBinding.reloadButtonText.setText(reloadButtonTextRes)
            viewBinding.reloadButton.setOnClickListener(::onReloadClicked)
        } else {
            viewBinding.reloadButton.visibility = View.GONE
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is ErrorItem) {
            other.titleRes == this.titleRes && other.reloadButtonTextRes == this.reloadButtonTextRes
        } else {
            false
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is ErrorItem
    }
    private fun onReloadClicked(view: View) {
        onReload?.invoke()
    }
}

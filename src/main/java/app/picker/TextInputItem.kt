/*
 * Binds a single text field to a name and reports every edit through a callback. It also hides the
 * soft keyboard when the field loses focus. On each bind, watchers from earlier binds are removed
 * before the text is set, and only then is a new watcher added. This order means setting the
 * initial name does not fire the callback.
 */
package app.picker

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.res.LayoutIds
import app.ui.binding2.TextInputBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * テキスト入力を表示するアイテム
 */
class TextInputItem(
    private val name: String,
    private val onTextChanged: (String) -> Unit,
) : BindableItem<TextInputBinding>() {
    override fun getLayout(): Int =
        LayoutIds.itemTextInput

    override fun bind(viewBinding: TextInputBinding, position: Int) {
        viewBinding.input.setOnFocusChangeListener { view, hasFocus ->
            hideKeyboardOnFocusLost(view, hasFocus)
        }
        // Without this, a recycled view would keep watchers from older items and report edits to
        // stale callbacks.
        viewBinding.input.clearTextChangedListeners()
        // No watcher from this item is attached yet, so this call does not report the name back as
        // an edit.
        viewBinding.input.setText(name)
        viewBinding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nop
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nop
            }

            // Reports the full current text after every change, not just the changed part.
            override fun afterTextChanged(s: Editable?) {
                onTextChanged(s.toString())
            }
        })
    }

    override fun initializeViewBinding(view: View): TextInputBinding {
        return TextInputBinding.bind(view)
    }

    /**
     * A replacement item never rebinds, even with a different name, so the field keeps the text
     * the user has typed.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return true
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is TextInputItem
    }

    private fun hideKeyboardOnFocusLost(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // If the service is not an InputMethodManager, the cast yields null and nothing is
            // hidden.
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

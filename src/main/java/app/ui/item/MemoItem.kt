/*
 * A list row with editable memo text. Each edit is copied into memo, reported through
 * onTextChanged, and shown by switching the clear icon between its on and off drawables. Losing
 * focus hides the soft keyboard.
 */
package app.ui.item

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.calendar.databinding.MemoBinding
import app.res.R
import app.ui.base.AbstractItem
import app.ui.base.Item

class MemoItem(
    private var memo: String,
    private val onTextChanged: (String) -> Unit
) : AbstractItem<MemoBinding>() {
    override fun getLayoutRes(): Int = R.layout.memo

    override fun createViewBinding(view: View): MemoBinding {
        return MemoBinding.bind(view)
    }

    override fun bindView(viewBinding: MemoBinding, position: Int) {
        updateClearIcon(viewBinding)
        viewBinding.memoEdit.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // Without an InputMethodManager there is nothing to hide, so the listener just
                // returns.
                imm ?: return@setOnFocusChangeListener
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        viewBinding.memoEdit.initialize()
        // The text is set before the watcher below is attached, so filling in memo does not
        // trigger that watcher.
        viewBinding.memoEdit.setText(memo)
        viewBinding.memoEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                memo = s.toString()
                onTextChanged.invoke(memo)
                updateClearIcon(viewBinding)
            }
        })
    }

    /**
     * Chooses the icon from the stored memo, not the view's text, so it must run after memo is
     * updated.
     */
    private fun updateClearIcon(binding: MemoBinding) {
        if (memo.isNotEmpty()) {
            binding.clearIcon.setImageDrawable(
                ContextCompat.getDrawable(binding.root.context, R.drawable.clear_icon_on)
            )
        } else {
            binding.clearIcon.setImageDrawable(
                ContextCompat.getDrawable(binding.root.context, R.drawable.clear_icon_off)
            )
        }
    }

    override fun isItemSame(other: Item<*>) = other is MemoItem
    /**
     * Every MemoItem reports equal content, so a different memo string never counts as a content
     * change.
     */
    override fun isContentSame(other: Item<*>) = true
}

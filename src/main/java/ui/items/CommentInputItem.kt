/*
 * Keeps a free-text comment in an input field and mirrors each edit into the mutable comment
 * property and out through onTextChanged. bind restores the stored text and wires the focus and
 * text listeners. updateClearIcon chooses the icon by whether comment is empty, both at bind time
 * and after each edit.
 */
package ui.items

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.res.LayoutIds
import databinding.CommentInputBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class CommentInputItem(
    var comment: String,
    private val onTextChanged: (String) -> Unit
) : BindableItem<CommentInputBinding>() {

    override fun getLayout(): Int = LayoutIds.comment_input

    override fun initializeViewBinding(view: View): CommentInputBinding =
        CommentInputBinding.bind(view)

    override fun bind(viewBinding: CommentInputBinding, position: Int) {
        // 入力状態に応じてアイコンをセット
        updateClearIcon(viewBinding)

        // Losing focus hides the soft keyboard for that field's window.
        viewBinding.input.setOnFocusChangeListener { v, has ->
            if (!has) {
                val manager = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                manager?.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }

        viewBinding.input.clearTextChangedListeners()


        // The stored text is set before the new watcher is attached, so restoring it does not echo
        // back through onTextChanged.
        viewBinding.input.setText(comment)
        // テキスト変化リスナー
        viewBinding.input.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Updating comment first keeps the property in step with the field, so a later
                    // rebind restores what was typed.
                    comment = s.toString()
                    onTextChanged(comment)
                    updateClearIcon(viewBinding)
                }
            }
        )

    }
    private fun updateClearIcon(viewBinding: CommentInputBinding) {
        if (comment.isNotEmpty()) {
            viewBinding.clearIcon.setImageDrawable(ContextCompat.getDrawable(viewBinding.root.context, ColorIds.ic_comment_filled))
        } else {
            viewBinding.clearIcon.setImageDrawable(ContextCompat.getDrawable(viewBinding.root.context, ColorIds.ic_comment_empty))
        }
    }

    /**
     * Always true, so a diff never counts a new CommentInputItem as changed content and does not
     * rebind it for a different comment value.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        true

    override fun isSameAs(other: Item<*>): Boolean =
        other is CommentInputItem
}

/*
 * Shows a tappable text label from a string resource, or an invisible, disabled placeholder when
 * labelRes is null. Content equality compares only labelRes and ignores the onClick callback.
 */
package app.listitem2

import android.view.View
import androidx.annotation.StringRes
import app.binding3.TextActionItemBinding
import app.res2.R
import app.item.Item
import app.viewitem.AbstractItem

class TextActionItem(
  @StringRes val labelRes: Int?,
  val onClick: (() -> Unit)?
) : AbstractItem<TextActionItemBinding>(1) {
  override val layoutRes: Int = R.layout.text_action_item

  override fun bind(binding: TextActionItemBinding, position: Int) {
    if (labelRes == null) {
      // INVISIBLE rather than GONE hides the row but keeps its space in the layout.
      binding.root.visibility = View.INVISIBLE
      binding.root.isEnabled = false
    } else {
      binding.root.visibility = View.VISIBLE
      binding.root.isEnabled = true
      binding.labelText.setText(labelRes)
      binding.root.setOnClickListener { onClick?.invoke() }
    }
  }

  override fun isContentSame(other: Item<*>): Boolean {
    return other is TextActionItem &&
      other.labelRes == labelRes
  }

  override fun createBinding(view: View): TextActionItemBinding = TextActionItemBinding.bind(view)
}

/*
 * A data-free row that passes taps on its root to onClick. It holds no state, so every RetryItem
 * matches any other RetryItem both as the same row and as having the same content.
 */
package app.listitem2

import android.view.View
import app.binding3.RetryItemBinding
import app.res2.R
import app.item.Item
import app.viewitem.AbstractItem

class RetryItem(
  val onClick: () -> Unit
) : AbstractItem<RetryItemBinding>() {
  override val layoutRes: Int = R.layout.retry_item

  override fun bind(binding: RetryItemBinding, position: Int) {
    binding.root.setOnClickListener { onClick() }
  }

  override fun isSameItem(other: Item<*>): Boolean {
    return other is RetryItem
  }

  override fun isContentSame(other: Item<*>): Boolean {
    return other is RetryItem
  }

  override fun createBinding(view: View): RetryItemBinding = RetryItemBinding.bind(view)
}

/*
 * A data-free row that passes taps on its root to onClick. Any two ShowMoreItems report the same
 * content, while row identity is left to the inherited isSameItem.
 */
package app.listitem2

import android.view.View
import app.binding3.ConstraintRootBinding
import app.res2.R
import app.item.Item
import app.viewitem.AbstractItem

class ShowMoreItem(val onClick: () -> Unit) : AbstractItem<ConstraintRootBinding>() {
  override val layoutRes: Int = R.layout.user_badge_more_item

  override fun bind(binding: ConstraintRootBinding, position: Int) {
    binding.root.setOnClickListener { onClick() }
  }

  override fun isContentSame(other: Item<*>): Boolean {
    return other is ShowMoreItem
  }

  override fun createBinding(view: View): ConstraintRootBinding = ConstraintRootBinding.bind(view)
}

/*
 * Renders one list row whose badge image shows or hides by showBadge, and whose contents area
 * passes taps to onClick through a throttled listener. Any two BadgeItems count as the same row
 * and differ in content only by showBadge.
 */
package app.listitem2

import android.view.View
import extensions.setThrottledClickListener
import app.binding3.BadgeItemBinding
import app.res2.R
import app.item.Item
import app.viewitem.AbstractItem

class BadgeItem(
  val showBadge: Boolean,
  val onClick: () -> Unit
) : AbstractItem<BadgeItemBinding>() {
  override val layoutRes: Int = R.layout.badge_item

  override fun bind(viewBinding: BadgeItemBinding, position: Int) {
    viewBinding.badgeImage.visibility = if (showBadge) View.VISIBLE else View.GONE
    viewBinding.contentsLayout.setThrottledClickListener { onClick() }
  }

  override fun isSameItem(other: Item<*>): Boolean {
    return other is BadgeItem
  }

  override fun isContentSame(other: Item<*>): Boolean {
    return other is BadgeItem &&
      other.showBadge == showBadge
  }

  override fun createBinding(view: View): BadgeItemBinding = BadgeItemBinding.bind(view)
}

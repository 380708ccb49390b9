/*
 * A frame item whose bind does nothing. Any two instances are treated as the same type.
 */
package app.profile.item

import android.view.View
import app.adapter.AbstractItem
import app.adapter.Item
import app.binding.FrameRootBinding
import app.res.LayoutIds

class EmptyItem : AbstractItem<FrameRootBinding>() {

    override fun getLayoutId(): Int = LayoutIds.frameRoot

    override fun createBinding(view: View): FrameRootBinding {
        return FrameRootBinding.bind(view)
    }

    override fun bind(binding: FrameRootBinding, position: Int) {
    }

    /**
     * Type equality depends only on the class, not on any id or field.
     */
    override fun isSameType(other: Item<*>): Boolean {
        return other is EmptyItem
    }
}

package app.status

import res.ViewTypes
import databinding.DividerBinding
import android.view.View
import y6.i
import z6.a_2

/**
 * Holds no data, so u binds nothing, and any two DividerItems pass both m and q.
 */
class DividerItem : a_2<DividerBinding>() {
    override fun u(binding: DividerBinding, position: Int) {}

    override fun j(): Int {
        return ViewTypes.DIVIDER
    }

    override fun l(): Int {
        return 2
    }

    override fun z(view: View): DividerBinding {
        return DividerBinding.bind(view)
    }

    override fun m(other: i<*>): Boolean {
        return other is DividerItem
    }

    override fun q(other: i<*>): Boolean {
        return other is DividerItem
    }
}

package ui.items

import android.view.View
import app.res.LayoutIds
import databinding.PlaceholderBinding
import y6.i
import z6.a_2

class PlaceholderItem : a_2<PlaceholderBinding>() {

    override fun j(): Int = LayoutIds.placeholder

    override fun z(view: View): PlaceholderBinding =
        PlaceholderBinding.bind(view)

    /**
     * Nothing to bind.
     */
    override fun u(viewBinding: PlaceholderBinding, position: Int) {
        // 何も設定しない
    }

    /**
     * Any two PlaceholderItems match in both checks.
     */
    override fun m(other: i<*>): Boolean = other is PlaceholderItem
    override fun q(other: i<*>): Boolean = other is PlaceholderItem
}

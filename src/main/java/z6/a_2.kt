package z6

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import recycler.AdapterItem

/**
 * The renamed Groupie view-binding row its items extend: [j] is the layout, [z] makes the binding,
 * [u] binds it and [m] compares contents.
 */
abstract class a_2<T : ViewBinding> : BindableItem<T> {
    constructor() : super()
    constructor(id: Long) : super(id)

    abstract fun j(): Int

    abstract fun z(view: View): T

    abstract fun u(viewBinding: T, position: Int)

    open fun m(other: AdapterItem): Boolean = super.hasSameContentAs(other)

    override fun getLayout(): Int = j()

    override fun initializeViewBinding(view: View): T = z(view)

    override fun bind(viewBinding: T, position: Int) = u(viewBinding, position)

    override fun hasSameContentAs(other: Item<*>): Boolean = m(other)
}

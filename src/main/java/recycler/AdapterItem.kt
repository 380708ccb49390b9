package recycler

import android.view.View

/**
 * A row of an [ItemAdapter] list: the layout it shows, how it binds a view of that layout, and how
 * list updates tell rows apart.
 */
abstract class AdapterItem {

    /** Layout of the row; rows with the same layout share view holders. */
    abstract fun layoutRes(): Int

    abstract fun bindToView(view: View, position: Int)

    open fun isSameAs(other: AdapterItem): Boolean = this == other

    open fun hasSameContentAs(other: AdapterItem): Boolean = this == other
}

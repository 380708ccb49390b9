/*
 * Makes a list row that shows a count formatted through a string resource and runs the given
 * callback when the row is tapped.
 */
package items

import android.view.View
import app.calendar.databinding.DAccountConnectionRemoteDataStore
import bindingitem.AbstractItem
import listitem.Item
import res.ResLayout
import res.ResStrings

class CountTextItem(
    val count: Int,
    private val onClick: () -> Unit
): AbstractItem<DAccountConnectionRemoteDataStore>() {

    override fun bind(viewBinding: DAccountConnectionRemoteDataStore, position: Int) {
        // The count is passed as the format argument to the countFormat string, which is read
        // through the row's own context.
        viewBinding.countText.text = viewBinding.root.context.getString(ResStrings.countFormat, count)
        viewBinding.root.setOnClickListener {
            onClick.invoke()
        }
    }

    override fun createViewBinding(view: View): DAccountConnectionRemoteDataStore {
        return DAccountConnectionRemoteDataStore.bind(view)
    }

    override fun getLayoutId(): Int = ResLayout.countTextItem

    override fun isItemSame(other: Item<*>): Boolean {
        return other is CountTextItem
    }

    override fun isContentSame(other: Item<*>): Boolean {
        // Any two count items are the same item; their content differs only when the counts
        // differ, e.g. 2 versus 3, and the callback is never compared.
        return other is CountTextItem && other.count == count
    }

}

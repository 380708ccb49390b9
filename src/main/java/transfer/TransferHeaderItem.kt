/*
 * A list header row whose single text comes from the first or second string, chosen by the
 * carrier's isFirst flag; items match in diffing only when they hold the same carrier instance.
 */
package transfer

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import databinding.TransferHeaderBinding
import model.Carrier
import resources.DialogStrings
import resources.LayoutIds

class TransferHeaderItem(val previousTransferType: Carrier) : BindableItem<TransferHeaderBinding>() {
    override fun getLayout(): Int = LayoutIds.transferHeader

    override fun bind(viewBinding: TransferHeaderBinding, position: Int) {
        // The string resource is picked inline and then resolved through the row's own context.
        viewBinding.headerText.text = viewBinding.root.context.getString(
            if (previousTransferType.isFirst) DialogStrings.transferHeaderFirst else DialogStrings.transferHeaderSecond,
        )
    }

    override fun initializeViewBinding(view: View): TransferHeaderBinding = TransferHeaderBinding.bind(view)

    /**
     * The check uses === rather than equals, so only the very same Carrier object makes two
     * headers the same item.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other is TransferHeaderItem && other.previousTransferType === previousTransferType
}

/*
 * A list row that shows a transfer title and body. The carrier passed to the constructor picks
 * between the first and second string sets through its isFirst flag, and the same carrier instance
 * decides item identity during diffing.
 */
package transfer

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import databinding.TransferDetailBinding
import model.Carrier
import resources.DialogStrings
import resources.LayoutIds

class TransferDetailItem(val previousTransferType: Carrier) : BindableItem<TransferDetailBinding>() {
    override fun getLayout(): Int = LayoutIds.transferDetail

    override fun bind(viewBinding: TransferDetailBinding, position: Int) {
        val context = viewBinding.root.context
        // Both views are written in each branch, so a recycled view keeps none of the other
        // variant's text.
        if (previousTransferType.isFirst) {
            viewBinding.title.text = context.getString(DialogStrings.transferTitleFirst)
            viewBinding.body.text = context.getString(DialogStrings.transferBodyFirst)
        } else {
            viewBinding.title.text = context.getString(DialogStrings.transferTitleSecond)
            viewBinding.body.text = context.getString(DialogStrings.transferBodySecond)
        }
    }

    override fun initializeViewBinding(view: View): TransferDetailBinding = TransferDetailBinding.bind(view)

    /**
     * The check uses reference identity (===), so items built from equal but distinct Carrier
     * objects count as different items.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other is TransferDetailItem && other.previousTransferType === previousTransferType
}

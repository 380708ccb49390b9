package app.ui.commodity

import android.widget.TextView
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import jp.cyrinix.code.R
import jp.cyrinix.code.model.barcode.Commodity

/**
 * One read commodity on the barcode read screen: its number, maker and name and quantity. A tap on
 * its delete control deletes it, a tap on its barcode edits the commodity chosen for it.
 */
class CommodityItem(
    private val position: Int,
    private val commodity: Commodity,
    private val quantity: Int,
    private val onClick: () -> Unit,
    private val onBarcodeClick: () -> Unit,
) : Item<GroupieViewHolder>() {
    override fun getLayout(): Int = R.layout.scanned_commodity_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        root.findViewById<TextView>(R.id.scanned_position)!!.text = this.position.toString()
        root.findViewById<TextView>(R.id.scanned_name)!!.text = "${commodity.makerName} ${commodity.name}"
        root.findViewById<TextView>(R.id.scanned_quantity)!!.text = quantity.toString()
        root.findViewById<TextView>(R.id.scanned_barcode)!!.apply {
            text = commodity.barcode
            setOnClickListener { onBarcodeClick() }
        }
        root.findViewById<TextView>(R.id.scanned_delete)!!.setOnClickListener { onClick() }
    }

    override fun isSameAs(other: Item<*>): Boolean = other is CommodityItem && other.commodity.barcode == commodity.barcode

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is CommodityItem && other.position == position && other.commodity == commodity && other.quantity == quantity
}

package ui.items

import android.view.View
import app.res.LayoutIds
import databinding.DetailSwitchBinding
import y6.i
import z6.a_2

class DetailSwitchItem(
    val checked: Boolean,
    private val onChangeDetailedSwitch: (Boolean)->Unit,
    private val onClickBulkChangeCategory: ()->Unit
) : a_2<DetailSwitchBinding>() {

    override fun j(): Int = LayoutIds.detail_switch

    override fun z(view: View): DetailSwitchBinding =
        DetailSwitchBinding.bind(view)

    override fun u(viewBinding: DetailSwitchBinding, position: Int) {
        // Set before the new listener is attached, so restoring the bound value does not call
        // onChangeDetailedSwitch.
        viewBinding.toggle.setChecked(checked)
        viewBinding.toggle.setOnCheckedChangeListener { _, isChecked ->
            onChangeDetailedSwitch(isChecked)
        }

        viewBinding.bulkButton.setOnClickListener {
            onClickBulkChangeCategory()
        }
    }

    /**
     * Only checked is compared; callbacks are ignored.
     */
    override fun m(other: i<*>): Boolean =
        other is DetailSwitchItem
                && other.checked == checked

    override fun q(other: i<*>): Boolean =
        other is DetailSwitchItem

}

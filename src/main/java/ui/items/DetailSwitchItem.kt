/*
 * Shows a toggle bound to checked and a bulk-change button. Toggle changes go to
 * onChangeDetailedSwitch and button taps go to onClickBulkChangeCategory.
 */
package ui.items

import android.view.View
import app.res.LayoutIds
import databinding.DetailSwitchBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class DetailSwitchItem(
    val checked: Boolean,
    private val onChangeDetailedSwitch: (Boolean)->Unit,
    private val onClickBulkChangeCategory: ()->Unit
) : BindableItem<DetailSwitchBinding>() {

    override fun getLayout(): Int = LayoutIds.detail_switch

    override fun initializeViewBinding(view: View): DetailSwitchBinding =
        DetailSwitchBinding.bind(view)

    override fun bind(viewBinding: DetailSwitchBinding, position: Int) {
        // The listener is detached first so that setting checked below, on a new or reused view,
        // does not report a change the user never made.
        viewBinding.toggle.setOnCheckedChangeListener(null)
        viewBinding.toggle.setChecked(checked)
        viewBinding.toggle.setOnCheckedChangeListener { _, isChecked ->
            onChangeDetailedSwitch(isChecked)
        }

        viewBinding.bulkButton.setOnClickListener {
            onClickBulkChangeCategory()
        }
    }

    /**
     * Only checked counts as content; the callbacks are not compared.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is DetailSwitchItem
                && other.checked == checked

    override fun isSameAs(other: Item<*>): Boolean =
        other is DetailSwitchItem

}

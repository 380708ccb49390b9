/*
 * Lets the user pick a shop channel from channelList with a spinner, optionally after a
 * confirmation dialog. selectedId and selectedName start from initialId and are updated by the
 * spinner listener, so a rebind shows the latest pick. A row tap goes through withConfirmation,
 * which prepares and opens the spinner. onItemSelected is called only when the listener reports
 * fromUser.
 */
package ui.items

import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.dialog.AlertDialogHelper
import app.res.ColorIds
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding2.ChannelFormBinding
import jp.cyrinix.code.model.purchase.ShopChannel
import jp.cyrinix.code.view.purchaseregisterv2.ChannelSpinner
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ShopChannelItem(
    val activity: AppCompatActivity,
    val confirmRequired: Boolean,
    val initialId: Long,
    val channelList: List<ShopChannel>,
    val onItemSelected: (Long) -> Unit
) : BindableItem<ChannelFormBinding>() {
    private var selectedId = initialId
    /**
     * Empty when initialId matches no channel in channelList.
     */
    private var selectedName: String =
        channelList.find { it.id == initialId }?.name ?: ""

    override fun getLayout(): Int = LayoutIds.channel_form

    override fun initializeViewBinding(view: View): ChannelFormBinding {
        return ChannelFormBinding.bind(view)
    }

    override fun bind(viewBinding: ChannelFormBinding, position: Int) {
        // A selectedId of 0 is shown as nothing chosen: the warning cover and text are visible,
        // the title is cleared and the spinner is not prepared.
        if (selectedId == 0L) {
            viewBinding.iconImage.setImageDrawable(ContextCompat.getDrawable(viewBinding.root.context, ColorIds.ic_channel_unselected))
            viewBinding.warnRedCover.setVisibility(View.VISIBLE)
            viewBinding.warnText.setVisibility(View.VISIBLE)
            viewBinding.titleText.setText("")
        } else {
            setupSpinner(viewBinding)
            viewBinding.iconImage.setImageDrawable(ContextCompat.getDrawable(viewBinding.root.context, ColorIds.ic_channel_selected))
            viewBinding.warnRedCover.setVisibility(View.GONE)
            viewBinding.warnText.setVisibility(View.GONE)
        }
        viewBinding.root.setOnClickListener {
            // 通常選択エリアをタップ→confirmRequiredならダイアログ
            withConfirmation {
                // The spinner is prepared again right before opening, so its adapter and listener
                // exist even when bind took the 0 branch.
                setupSpinner(viewBinding)
                viewBinding.channelSpinner.performClick()
            }
        }
    }

    private fun withConfirmation(action: () -> Unit) {
        if (confirmRequired) {
            // Only the positive button runs action; the two other callbacks are empty, so
            // cancelling leaves the selection unchanged.
            AlertDialogHelper.showDialogWithResources(activity, StringIds.confirm_channel_change_title, StringIds.confirm_channel_change_message, StringIds.ok, StringIds.cancel, true,
                {
                    action()
                }, {}, {})
        } else {
            action()
        }

    }

    private fun setupSpinner(viewBinding: ChannelFormBinding) {
        val spinner = viewBinding.channelSpinner
        // Names are added in channelList order, so a spinner position is also an index into
        // channelList.
        spinner.adapter = ArrayAdapter(
            spinner.context,
            LayoutIds.channel_spinner_item,
            channelList.map { it.name }
        )

        spinner.listener = object : ChannelSpinner.SelectionListener {
            override fun onChannelSelected(position: Int, fromUser: Boolean) {
                if (position >= 0 && position < channelList.size) {
                    channelList[position].let {
                        selectedId = it.id
                        selectedName = it.name
                        viewBinding.titleText.setText(it.name)
                        if (fromUser) onItemSelected(it.id)
                    }
                    viewBinding.warnRedCover.setVisibility(View.GONE)
                    viewBinding.warnText.setVisibility(View.GONE)
                }
            }
        }

        // For example, with channel ids 3, 7, 9 and selectedId 7, sel is 1. The spinner moves to
        // that position, and the listener is called directly with fromUser false, which sets the
        // title and hides the warning without calling onItemSelected.
        if (channelList.map { it.id }.contains(selectedId)) {
            val sel = channelList.indexOfFirst { it.id == selectedId }
            spinner.setSelection(sel)
            spinner.listener.onChannelSelected(sel, false)
        }
    }

    /**
     * Also compares the mutable selection, so two items built from the same inputs differ once one
     * has recorded a different pick.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is ShopChannelItem
        && other.confirmRequired == confirmRequired
        && other.initialId == initialId
        && other.channelList == channelList
        && other.selectedId == selectedId
        && other.selectedName == selectedName

    override fun isSameAs(other: Item<*>): Boolean =
        other is ShopChannelItem
}

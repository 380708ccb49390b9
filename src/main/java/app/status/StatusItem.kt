/*
 * Renders one list row as either a spinner or an error message, choosing which of its three views
 * are visible from the StatusType. A reload button passes clicks to the supplied callback. When
 * lists are diffed, rows with the same index count as the same row, and only type is compared as
 * content.
 */
package app.status

import res.Strings
import res.ViewTypes
import databinding.ErrorStateBinding
import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class StatusItem(
    private val type: StatusType,
    private val index: Int,
    private val reload: () -> Unit
) : BindableItem<ErrorStateBinding>() {
    override fun bind(binding: ErrorStateBinding, position: Int) {
        when (type) {
            StatusType.PROGRESS -> {
                binding.progress.visibility = View.VISIBLE
                // INVISIBLE keeps each hidden view's layout space, unlike GONE.
                binding.message.visibility = View.INVISIBLE
                binding.reload.visibility = View.INVISIBLE
            }

            StatusType.NETWORK_ERROR -> {
                binding.progress.visibility = View.INVISIBLE
                binding.message.visibility = View.VISIBLE
                binding.reload.visibility = View.VISIBLE
                binding.message.setText(Strings.NETWORK_ERROR)
            }

            StatusType.OTHER_ERROR -> {
                binding.progress.visibility = View.INVISIBLE
                binding.message.visibility = View.VISIBLE
                binding.reload.visibility = View.INVISIBLE
                binding.message.setText(Strings.OTHER_ERROR)
            }
        }
        // The listener is set for every type, though the button is visible only for NETWORK_ERROR,
        // and it is reattached on each bind.
        binding.reload.setOnClickListener(::onReloadClick)
    }

    private fun onReloadClick(view: View) {
        reload()
    }

    override fun getLayout(): Int {
        return ViewTypes.STATUS
    }

    override fun getViewType(): Int {
        return 5
    }

    override fun initializeViewBinding(view: View): ErrorStateBinding {
        return ErrorStateBinding.bind(view)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is StatusItem && other.type == type
    }

    /**
     * Identity rests on index alone, so two items with the same index but different types count as
     * one row whose content changed, and that row is rebound.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is StatusItem && other.index == index
    }
}

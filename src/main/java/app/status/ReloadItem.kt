package app.status

import res.ViewTypes
import databinding.ReloadBinding
import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * hasSameContentAs and isSameAs accept any ReloadItem and never compare the reload callback.
 */
class ReloadItem(
    private val reload: () -> Unit
) : BindableItem<ReloadBinding>() {
    override fun bind(binding: ReloadBinding, position: Int) {
        // The listener is reattached on every call to bind.
        binding.reload.setOnClickListener(::onReloadClick)
    }

    private fun onReloadClick(view: View) {
        reload.invoke()
    }

    override fun getLayout(): Int {
        return ViewTypes.RELOAD
    }

    override fun getViewType(): Int {
        return 3
    }

    override fun initializeViewBinding(view: View): ReloadBinding {
        return ReloadBinding.bind(view)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is ReloadItem
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is ReloadItem
    }
}

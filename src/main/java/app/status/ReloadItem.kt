package app.status

import res.ViewTypes
import databinding.ReloadBinding
import android.view.View
import y6.i
import z6.a_2

/**
 * m and q accept any ReloadItem and never compare the reload callback.
 */
class ReloadItem(
    private val reload: () -> Unit
) : a_2<ReloadBinding>() {
    override fun u(binding: ReloadBinding, position: Int) {
        // The listener is reattached on every call to u.
        binding.reload.setOnClickListener(::onReloadClick)
    }

    private fun onReloadClick(view: View) {
        reload.invoke()
    }

    override fun j(): Int {
        return ViewTypes.RELOAD
    }

    override fun l(): Int {
        return 3
    }

    override fun z(view: View): ReloadBinding {
        return ReloadBinding.bind(view)
    }

    override fun m(other: i<*>): Boolean {
        return other is ReloadItem
    }

    override fun q(other: i<*>): Boolean {
        return other is ReloadItem
    }
}

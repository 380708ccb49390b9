/*
 * Footer row for the shop price list; it shows a fixed layout and binds no data to it.
 */
package ralvadex

import android.view.View
import app.binding.PrivoTraFooterBinding
import resources.R
import com.xwray.groupie.viewbinding.BindableItem

/**
 * The fixed id 0 gives every footer instance the same identity in the list.
 */
class PrivoTraFooterItem : BindableItem<PrivoTraFooterBinding>(
    0L
) {
    override fun getLayout(): Int {
        return R.layout.shop_price_list_footer
    }

    override fun initializeViewBinding(view: View): PrivoTraFooterBinding {
        return PrivoTraFooterBinding.bind(view)
    }

    override fun bind(viewBinding: PrivoTraFooterBinding, position: Int) {

    }
}

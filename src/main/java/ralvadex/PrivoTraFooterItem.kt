package ralvadex

import android.view.View
import app.binding.PrivoTraFooterBinding
import resources.R
import z6.a_2

/**
 * Every footer passes the fixed identifier 0L; its binding sets no data.
 */
class PrivoTraFooterItem : a_2<PrivoTraFooterBinding>(
    0L
) {
    override fun j(): Int {
        return R.layout.shop_price_list_footer
    }

    override fun z(view: View): PrivoTraFooterBinding {
        return PrivoTraFooterBinding.bind(view)
    }

    override fun u(viewBinding: PrivoTraFooterBinding, position: Int) {

    }
}

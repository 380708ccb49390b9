package ralvadex

import android.view.View
import app.binding.SingleFrameBinding
import resources.R
import z6.a_2

internal class PrivoTraHeaderItem : a_2<SingleFrameBinding>() {
    override fun j(): Int {
        return R.layout.single_frame
    }

    override fun z(view: View): SingleFrameBinding {
        return SingleFrameBinding.bind(view)
    }

    /**
     * Binds nothing: the header shows its layout as is, without per-item data.
     */
    override fun u(viewBinding: SingleFrameBinding, position: Int) {

    }
}

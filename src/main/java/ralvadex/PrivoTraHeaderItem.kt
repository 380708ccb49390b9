/*
 * Header row that shows a single-frame layout and binds nothing to it.
 */
package ralvadex

import android.view.View
import app.binding.SingleFrameBinding
import resources.R
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Unlike the footer, no id is passed here, so the id is left to the base class's no-argument
 * constructor.
 */
internal class PrivoTraHeaderItem : BindableItem<SingleFrameBinding>() {
    override fun getLayout(): Int {
        return R.layout.single_frame
    }

    override fun initializeViewBinding(view: View): SingleFrameBinding {
        return SingleFrameBinding.bind(view)
    }

    override fun bind(viewBinding: SingleFrameBinding, position: Int) {

    }
}

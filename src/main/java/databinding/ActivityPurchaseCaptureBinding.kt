/*
 * Holds the camera frame, capture button and two progress bars of purchase_capture; inflate builds
 * the tree with no parent, fails with NullPointerException through !! if an id is absent, and
 * casts the root to FrameLayout.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import jp.cyrinix.code.R

/** View binding of res/layout/purchase_capture.xml. */
class ActivityPurchaseCaptureBinding private constructor(
    private val rootView: FrameLayout,
    val cameraFrame: FrameLayout,
    val captureButton: Button,
    val waitingView: ProgressBar,
    val loadingView: ProgressBar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPurchaseCaptureBinding {
            // With a null parent the root gets no layout params until the caller adds it
            // somewhere, for example with setContentView.
            val root = inflater.inflate(R.layout.purchase_capture, null, false) as FrameLayout
            return ActivityPurchaseCaptureBinding(
                root, root.findViewById(R.id.camera_frame)!!, root.findViewById(R.id.capture_button)!!,
                root.findViewById(R.id.waiting_view)!!, root.findViewById(R.id.loading_view)!!,
            )
        }
    }
}

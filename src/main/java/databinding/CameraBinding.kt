/*
 * Binds the camera screen layout through a single inflate that takes no parent. It casts the root
 * to FrameLayout and fetches the toolbar, camera frame, capture button and progress bar with
 * findViewById, passing them positionally to the private constructor. A missing view fails at its
 * !! with a NullPointerException that does not name the id. Instances come only from this inflate.
 */
package databinding

import android.view.LayoutInflater

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import jp.cyrinix.code.R

/** View binding of res/layout/camera.xml. */
class CameraBinding private constructor(
    private val rootView: FrameLayout,
    val toolbar: Toolbar,
    val cameraFrame: FrameLayout,
    val captureButton: Button,
    val progressBar: ProgressBar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CameraBinding {
            val root = inflater.inflate(R.layout.camera, null, false) as FrameLayout
            return CameraBinding(
                root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.camera_frame)!!,
                root.findViewById(R.id.capture_button)!!, root.findViewById(R.id.progress_bar)!!,
            )
        }
    }
}

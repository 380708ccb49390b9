/*
 * Implements CameraHelper by handing work to a PhotoCaptureView. attach creates the view, adds it
 * to the given frame and sets its maximum picture size. After that, pause, resume and saveTo
 * forward to that view. Each of these three needs attach first, because reading the lateinit
 * captureView before it is set throws UninitializedPropertyAccessException.
 */
package camera

import android.content.Context
import android.view.Display
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.theme.PhotoCaptureView

class CaptureController(private val maxPictureSize: Int) : CameraHelper {
    private lateinit var captureView: PhotoCaptureView

    override fun onDestroy() {
        // 特に無し
    }

    override fun pause() {
        captureView.pause()
    }

    override fun resume() {
        captureView.resume()
    }

    override fun saveTo(savePath: String) {
        captureView.savePath = savePath
        captureView.startPreview()
    }

    override fun attach(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        frame: ViewGroup,
        display: Display,
    ) {
        captureView = PhotoCaptureView(context)
        frame.addView(captureView)
        captureView.maxPictureSize = maxPictureSize
    }
}

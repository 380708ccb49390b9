package camera

import android.content.Context
import android.view.TextureView
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner

/**
 * A barcode camera that the scan screens start on their preview views and follow through their
 * lifecycle; its frames go to the barcode capture's action creator.
 */
interface CameraController {
    fun start(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        displayRotation: Int,
        textureView: TextureView,
        previewView: PreviewView
    )

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun enableTorch()

    fun disableTorch()
}

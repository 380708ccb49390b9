package jp.cyrinix.code.view.receiptcapturev3

import android.hardware.Camera
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera

/** The device camera under Robolectric, whose still pictures are the image file a test hands in. */
@Implements(Camera::class)
class StillCamera : ShadowCamera() {
    @Implementation
    override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        shutter?.onShutter()
        jpeg?.onPictureTaken(still!!.readBytes(), null)
    }

    companion object {
        var still: File? = null

        /** One back camera, taking [file] as its pictures. */
        fun install(file: File) {
            still = file
            ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        }
    }
}

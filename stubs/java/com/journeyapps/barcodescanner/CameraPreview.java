// Stand-in for the camera preview base of the modified zxing-android-embedded build that the app
// ships (its still-picture members are not in the served library): a FrameLayout that opens the
// device camera (android.hardware.Camera) while resumed and takes still pictures on request.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.hardware.Camera;
import android.widget.FrameLayout;

import app.camera.capture.AppVersionRepository;
import app.camera.preview.ActivitySeldaToBinding;
import app.camera.preview.PreviewSizeListener;

public class CameraPreview extends FrameLayout {
    /** The open camera: isOpen() whether it is open, x() takes a still picture, setTorch() the torch. */
    public static class CameraInstance {
        private final Camera camera;

        CameraInstance(Camera camera) {
            this.camera = camera;
        }

        public boolean isOpen() {
            return camera != null;
        }

        public void x(PreviewSizeListener listener) {
            camera.takePicture(null, null, (data, c) -> listener.onPreviewSizeReady(new AppVersionRepository(data, true)));
        }

        public void setTorch(boolean on) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    private CameraInstance cameraInstance;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraInstance getCameraInstance() {
        return cameraInstance;
    }

    /** The settings the camera opens with. */
    public ActivitySeldaToBinding getCameraSettings() {
        return new ActivitySeldaToBinding();
    }

    public void resume() {
        if (cameraInstance != null || Camera.getNumberOfCameras() == 0) return;
        Camera camera = Camera.open();
        int max = getCameraSettings().getMaxPictureSize();
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPictureSizes()) {
            if ((max <= 0 || Math.max(size.width, size.height) <= max)
                    && (best == null || size.width * size.height > best.width * best.height)) best = size;
        }
        if (best != null) parameters.setPictureSize(best.width, best.height);
        camera.setParameters(parameters);
        camera.startPreview();
        cameraInstance = new CameraInstance(camera);
    }

    public void pause() {
        if (cameraInstance == null) return;
        cameraInstance.camera.release();
        cameraInstance = null;
    }

    public void setTorch(boolean on) {
        if (cameraInstance != null) cameraInstance.setTorch(on);
    }
}

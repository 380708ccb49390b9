/*
 * Interface through which a chosen CameraSize preview size is handed to a listener.
 */
package app.camera.preview;

import camera.CameraSize;

public interface PreviewSizeCallback {
  void onPreviewSizeReady(CameraSize previewSize);
}

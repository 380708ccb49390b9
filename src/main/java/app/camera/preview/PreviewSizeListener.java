package app.camera.preview;

import camera.CameraSize;

/**
 * Same signature as PreviewSizeCallback, but neither type can be assigned to the other.
 */
public interface PreviewSizeListener {
  void onPreviewSizeReady(CameraSize previewSize);
}

package app.camera.preview;

import app.camera.capture.AppVersionRepository;

/**
 * Receives a still picture that the camera took.
 */
public interface PreviewSizeListener {
  void onPreviewSizeReady(AppVersionRepository previewSize);
}

package app.camera.preview;

import camera.PreviewSize;

/**
 * Same signature as PreviewSizeCallback, but neither type can be assigned to the other.
 */
public interface PreviewSizeListener {
  void onPreviewSizeReady(PreviewSize previewSize);
}

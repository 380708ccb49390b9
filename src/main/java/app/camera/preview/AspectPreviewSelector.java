package app.camera.preview;

import android.graphics.Rect;

import camera.CameraSize;

/**
 * Ranks sizes by how close they are to the viewfinder in both scale and aspect ratio.
 */
public class AspectPreviewSelector extends PreviewSizeSelector {

    // Turns a ratio into a value >= 1 so that deviations in either direction count the same
    public static float invertIfBelowOne(float f) {
        if (f < 1.0f) {
            return 1.0f / f;
        }
        return f;
    }

    // Combines how far the size is scaled from the viewfinder with how much its aspect ratio is distorted
    @Override
    public float scoreSize(CameraSize size, CameraSize viewfinderSize) {
        int width = size.width;
        // A size with a zero or negative side scores 0 and sorts after every positive score.
        if (width > 0 && size.height > 0) {
            float scaleScore = 1.0f / invertIfBelowOne(width * 1.0f / viewfinderSize.width) / invertIfBelowOne(size.height * 1.0f / viewfinderSize.height);
            float distortion = invertIfBelowOne(size.width * 1.0f / size.height / (viewfinderSize.width * 1.0f / viewfinderSize.height));
            // Distortion is cubed, so an aspect mismatch outweighs a scale mismatch. With a
            // 1920x1080 viewfinder, 1280x720 scores 1/1.5/1.5 ≈ 0.44, and 640x480 scores
            // (1/3/2.25)/1.333³ ≈ 0.0625.
            return scaleScore * (1.0f / distortion / distortion / distortion);
        }
        return 0.0f;
    }

    @Override
    public Rect getFramingRect(CameraSize size, CameraSize viewfinderSize) {
        // Ignores the preview size; the framing rect always covers the whole viewfinder.
        return new Rect(0, 0, viewfinderSize.width, viewfinderSize.height);
    }
}

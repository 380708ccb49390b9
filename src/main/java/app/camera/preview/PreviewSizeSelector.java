/*
 * Orders camera preview sizes by a score that each subclass defines against the viewfinder size,
 * and picks the top one. sortByPreference sorts the caller's list in place, highest score first,
 * and findBestPreviewSize returns its first element.
 */
package app.camera.preview;

import android.graphics.Rect;
import android.util.Log;

import camera.CameraSize;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class PreviewSizeSelector {

  public static final String TAG = "p";

  public abstract float scoreSize(CameraSize size, CameraSize rawViewfinderSize);

  public abstract Rect getFramingRect(CameraSize size, CameraSize viewfinderSize);

  public List<CameraSize> sortByPreference(List<CameraSize> previewSizesList, final CameraSize screenResolution) {
    // With no viewfinder size to score against, the list comes back in its given order.
    if (screenResolution == null) {
      return previewSizesList;
    }

    // Highest score first
    Collections.sort(previewSizesList, new Comparator<CameraSize>() {
      @Override
      public int compare(CameraSize a, CameraSize b) {
        float aScore = PreviewSizeSelector.this.scoreSize(a, screenResolution);
        float bScore = PreviewSizeSelector.this.scoreSize(b, screenResolution);
        // The arguments are reversed so higher scores sort first; sizes with equal scores keep
        // their relative order because Collections.sort is stable.
        return Float.compare(bScore, aScore);
      }
    });

    return previewSizesList;
  }

  public CameraSize findBestPreviewSize(List<CameraSize> cameraSizeList, CameraSize rawScreenResolution) {
    List<CameraSize> previewSizesList = this.sortByPreference(cameraSizeList, rawScreenResolution);
    Log.i(TAG, "Viewfinder size: " + rawScreenResolution);
    Log.i(TAG, "Preview in order of preference: " + previewSizesList);
    // Throws IndexOutOfBoundsException when the list is empty.
    return previewSizesList.get(0);
  }
}

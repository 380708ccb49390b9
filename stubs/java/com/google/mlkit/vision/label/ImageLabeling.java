// Stand-in for ML Kit's custom image labeling (not served by any registry).
package com.google.mlkit.vision.label;

import com.google.mlkit.vision.label.custom.CustomImageLabelerOptions;

public class ImageLabeling {
    public static ImageLabeler getClient(CustomImageLabelerOptions options) { return new ImageLabeler(); }
}

// Stand-in for ML Kit's custom image labeling (not served by any registry).
package com.google.mlkit.vision.label.custom;

import com.google.mlkit.common.model.LocalModel;

public class CustomImageLabelerOptions {
    public static class Builder {
        public Builder(LocalModel model) {}
        public Builder setConfidenceThreshold(float threshold) { return this; }
        public CustomImageLabelerOptions build() { return new CustomImageLabelerOptions(); }
    }
}

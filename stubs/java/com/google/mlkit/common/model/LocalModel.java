// Stand-in for ML Kit's custom image labeling (not served by any registry). A local model names its asset file; no model is loaded.
package com.google.mlkit.common.model;

public class LocalModel {
    private LocalModel() {}

    public static class Builder {
        public Builder setAssetFilePath(String path) { return this; }
        public LocalModel build() { return new LocalModel(); }
    }
}

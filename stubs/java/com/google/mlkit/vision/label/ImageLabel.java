// Stand-in for ML Kit's custom image labeling (not served by any registry). One label with its confidence.
package com.google.mlkit.vision.label;

public class ImageLabel {
    private final String text;
    private final float confidence;

    public ImageLabel(String text, float confidence) { this.text = text; this.confidence = confidence; }
    public String getText() { return text; }
    public float getConfidence() { return confidence; }
}

// Stand-in for ML Kit's custom image labeling (not served by any registry). With no model to run, it labels an image by its shape: a
// portrait strip at least 1.2 times as tall as wide is "receipt", anything else "other".
package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.io.Closeable;
import java.util.Collections;
import java.util.List;

public class ImageLabeler implements Closeable {
    public Task<List<ImageLabel>> process(InputImage image) {
        boolean strip = image.bitmap.getHeight() >= image.bitmap.getWidth() * 1.2f;
        return Tasks.forResult(Collections.singletonList(new ImageLabel(strip ? "receipt" : "other", 1f)));
    }

    @Override
    public void close() {}
}

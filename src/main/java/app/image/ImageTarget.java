/*
 * Callbacks for one image load: a nullable placeholder before loading, then either the loaded
 * bitmap or the failure's exception and error drawable.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.Nullable;

public interface ImageTarget {
    void onBitmapLoaded(@Nullable Bitmap bitmap);
    void onBitmapFailed(@Nullable Exception exception, @Nullable Drawable errorDrawable);
    void onPrepareLoad(@Nullable Drawable placeHolder);
}

/*
 * Suspending contract that turns a URL string into an Android Bitmap, with the implementation
 * choosing how.
 */
package api;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BitmapFetcher {
    @Nullable
    Object fetchBitmap(@NotNull String url, @NotNull kotlin.coroutines.Continuation<? super Bitmap> continuation);
}

/*
 * Hands out the image loader: getLoader asks ImageSources.INSTANCE for its instance on every call
 * and keeps nothing itself.
 */
package app.image;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

public final class ImageLoaderProvider {

    @Keep
    @NotNull
    public final ImageSources getLoader() {
        return ImageSources.INSTANCE.getInstance();
    }

    @NotNull
    public static final ImageLoaderProvider INSTANCE = new ImageLoaderProvider();
}

package app.image;

import kotlin.KeepAnnotation;

import org.jetbrains.annotations.NotNull;

public final class ImageLoaderProvider {

    @KeepAnnotation
    @NotNull
    public final ImageSources getLoader() {
        // Looks up the companion instance on every call; nothing is cached here.
        return ImageSources.Companion.getInstance();
    }

    @NotNull
    public static final ImageLoaderProvider INSTANCE = new ImageLoaderProvider();
}

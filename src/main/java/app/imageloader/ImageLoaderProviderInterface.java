package app.imageloader;

import app.imageloader.e;

import org.jetbrains.annotations.NotNull;

public interface ImageLoaderProviderInterface {
   @NotNull
   e getImageLoader();
}

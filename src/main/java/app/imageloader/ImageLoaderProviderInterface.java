/*
 * Supplier of a non-null Coil ImageLoader, consulted when ImageLoaderProvider builds its loader.
 */
package app.imageloader;

import coil.ImageLoader;

import org.jetbrains.annotations.NotNull;

public interface ImageLoaderProviderInterface {
   @NotNull
   ImageLoader getImageLoader();
}

/*
 * Builds a Coil ImageLoader from the given Context with only the builder's defaults, adding no
 * custom components or settings.
 */
package app.imageloader;

import android.content.Context;

import coil.ImageLoader;

import org.jetbrains.annotations.NotNull;

public final class ImageLoaderFactory {
   @NotNull
   public static final ImageLoader createImageLoader(@NotNull Context context) {
      return (new ImageLoader.Builder(context)).build();
   }
}

package app.imageloader;

import android.content.Context;

import app.imageloader.e;

import org.jetbrains.annotations.NotNull;

public final class ImageLoaderFactory {
   /**
    * Builds a new loader on every call; ImageLoaderProvider caches one.
    */
   @NotNull
   public static final e createImageLoader(@NotNull Context context) {
      return (new e.a_2(context)).b();
   }
}

/*
 * Hands out one shared Coil ImageLoader, created lazily on first request. getImageLoader returns
 * the cached loader without locking; otherwise it calls buildImageLoader, which re-checks under
 * the lock before building.
 */
package app.imageloader;

import android.content.Context;

import coil.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageLoaderProvider {
   @Nullable
   public static ImageLoader imageLoader;
   @Nullable
   public static ImageLoaderProviderInterface imageLoaderFactory;
   @NotNull
   public static final ImageLoaderProvider INSTANCE = new ImageLoaderProvider();

   @NotNull
   public static final ImageLoader getImageLoader(@NotNull Context context) {
      ImageLoader existingImageLoader = imageLoader;
      if (existingImageLoader == null) {
         return INSTANCE.buildImageLoader(context);
      }

      return existingImageLoader;
   }

   public final synchronized ImageLoader buildImageLoader(Context context) {
      ImageLoader existingImageLoader = imageLoader;
      if (existingImageLoader != null) {
         return existingImageLoader;
      }

      ImageLoaderProviderInterface factory = imageLoaderFactory;
      ImageLoader newImageLoader;
      // Sources are tried in this order. First comes imageLoaderFactory, if it is set and returns
      // non-null. Next is the application context, if it implements ImageLoaderProviderInterface.
      // Otherwise a default loader is built.
      if (factory == null || (newImageLoader = factory.getImageLoader()) == null) {
         // Fall back to the application as provider, then to a default loader
         Context applicationContext = context.getApplicationContext();
         ImageLoaderProviderInterface applicationProvider;
         if (applicationContext instanceof ImageLoaderProviderInterface) {
            applicationProvider = (ImageLoaderProviderInterface) applicationContext;
         } else {
            applicationProvider = null;
         }

         if (applicationProvider != null) {
            newImageLoader = applicationProvider.getImageLoader();
         } else {
            newImageLoader = ImageLoaderFactory.createImageLoader(context);
         }
      }

      // The factory is dropped once a loader is cached. While imageLoader stays non-null, later
      // calls return the cached loader, so setting imageLoaderFactory afterwards has no effect.
      imageLoaderFactory = null;
      imageLoader = newImageLoader;
      return newImageLoader;
   }
}

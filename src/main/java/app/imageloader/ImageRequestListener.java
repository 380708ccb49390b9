/*
 * Callback set for image request events in which every method has an empty default body, so an
 * implementation overrides only the events it needs. NONE has no overrides and ignores every
 * event. ListenerFactory supplies a listener per request, and its DEFAULT returns NONE for any
 * request. The MainThread and WorkerThread annotations mark the thread each callback is expected
 * on, so overrides of WorkerThread methods must not touch views.
 */
package app.imageloader;

import android.graphics.Bitmap;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import u.m_2;
import u.q_2;

import v.i;

public interface ImageRequestListener extends u.h_2.b_2 {
   @NotNull
   ImageRequestListener.Companion Companion = ImageRequestListener.Companion.INSTANCE;
   @NotNull
   ImageRequestListener NONE = (ImageRequestListener)(new ImageRequestListener() {
   });

   /**
    * The four overrides inherited from u.h_2.b_2, named a, b, c and d, are also no-ops here.
    */
   @Override
   @MainThread
   default void a(@NotNull u.h_2 request, @NotNull u.f result) {
   }

   @Override
   @MainThread
   default void b(@NotNull u.h_2 request) {
   }

   @Override
   @MainThread
   default void c(@NotNull u.h_2 request, @NotNull q_2 result) {
   }

   @Override
   @MainThread
   default void d(@NotNull u.h_2 request) {
   }

   @MainThread
   default void onDrawableReady(@NotNull u.h_2 request, @NotNull i result) {
   }

   @WorkerThread
   default void onBitmapTransformed(@NotNull u.h_2 request, @NotNull Bitmap response) {
   }

   @MainThread
   default void onSizeResolved(@NotNull u.h_2 request, @NotNull y.c_2 input) {
   }

   @WorkerThread
   default void onDecodeStarted(@NotNull u.h_2 request, @NotNull p.i input, @NotNull m_2 options) {
   }

   @MainThread
   default void onRequestCleared(@NotNull u.h_2 request) {
   }

   @MainThread
   default void onSizeChanged(@NotNull u.h_2 request, @NotNull y.c_2 input) {
   }

   @WorkerThread
   default void onBitmapDecoded(@NotNull u.h_2 request, @NotNull Bitmap result) {
   }

   @WorkerThread
   default void onDecodeFinished(@NotNull u.h_2 request, @NotNull m.g result, @NotNull m_2 options) {
   }

   @MainThread
   default void onFetchStarted(@NotNull u.h_2 request, @NotNull Object data) {
   }

   @MainThread
   default void onKeyComputed(@NotNull u.h_2 request, @NotNull Object data) {
   }

   @MainThread
   default void onFetchFinished(@NotNull u.h_2 request, @NotNull Object key) {
   }

   /**
    * error is nullable, so an override must handle a decode failure reported without one.
    */
   @WorkerThread
   default void onDecodeError(@NotNull u.h_2 request, @NotNull p.i input, @NotNull m_2 options, @Nullable p.h_2 error) {
   }

   /**
    * cacheKey is nullable, so overrides should not assume a key is present on a hit.
    */
   @MainThread
   default void onMemoryCacheHit(@NotNull u.h_2 request, @Nullable String cacheKey) {
   }

   /**
    * metadata is nullable even when decoding succeeds.
    */
   @WorkerThread
   default void onDecodeSuccess(@NotNull u.h_2 request, @NotNull m.g result, @NotNull m_2 options, @Nullable m.e metadata) {
   }

   /**
    * Holder whose only member is its singleton INSTANCE, exposed through the Companion constant.
    */
   final class Companion {
      public static final ImageRequestListener.Companion INSTANCE = new ImageRequestListener.Companion();
   }

   interface ListenerFactory {
      @NotNull
      ListenerFactory.FactoryCompanion Companion = ListenerFactory.FactoryCompanion.INSTANCE;
      @NotNull
      ListenerFactory DEFAULT = (ListenerFactory)(new ListenerFactory() {
         @Override
         @NotNull
         public ImageRequestListener create(@NotNull u.h_2 request) {
            // defaultListenerFor ignores the request and returns the shared NONE, so no
            // per-request listener object is created.
            return defaultListenerFor(request);
         }
      });

      static ImageRequestListener defaultListenerFor(u.h_2 request) {
         return ImageRequestListener.NONE;
      }

      @NotNull
      ImageRequestListener create(@NotNull u.h_2 request);

      final class FactoryCompanion {
         public static final ListenerFactory.FactoryCompanion INSTANCE = new ListenerFactory.FactoryCompanion();
      }
   }
}

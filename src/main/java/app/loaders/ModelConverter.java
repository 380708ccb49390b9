/*
 * Generic Coil converter from model T to V, which may return null.
 */
package app.loaders;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coil.request.Options;

public interface ModelConverter<T, V> {
    @Nullable
    V convert(@NotNull T t, @NotNull Options exchangeState);
}

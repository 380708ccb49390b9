/*
 * Maps one non-null Throwable to another, declared never to return null.
 */
package app.data.local;

import org.jetbrains.annotations.NotNull;

public interface ErrorMapper {
    @NotNull
    Throwable mapError(@NotNull Throwable error);
}

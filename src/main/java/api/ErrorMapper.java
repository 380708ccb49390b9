/*
 * Turns one Throwable into another, and may itself throw IOException.
 */
package api;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface ErrorMapper {

    @NotNull
    Throwable mapError(@NotNull Throwable throwable) throws IOException;
}

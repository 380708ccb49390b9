/*
 * Byte data by String path through suspend calls: loadFile yields a byte array, saveFile takes a
 * path and bytes, and toText converts bytes to a String.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FileStorage {
    Object loadFile(@NotNull String path, @NotNull Continuation<? super byte[]> continuation);

    Object saveFile(@NotNull String path, @NotNull byte[] data, @NotNull Continuation<? super Unit> continuation);

    Object toText(@NotNull byte[] data, @NotNull Continuation<? super String> continuation);
}

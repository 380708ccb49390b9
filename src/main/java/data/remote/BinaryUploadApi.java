/*
 * Single suspend-style call that sends a byte array and completes with a String.
 */
package data.remote;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** バイナリアップロードAPIの公開インターフェース。 */
public interface BinaryUploadApi {
    Object uploadBytes(@NotNull byte[] request,
            @NotNull Continuation<? super String> continuation);
}

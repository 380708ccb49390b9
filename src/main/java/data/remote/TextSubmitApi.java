/*
 * One suspend-style call that sends a String and completes with Unit, declaring IOException.
 */
package data.remote;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** テキスト送信APIの公開インターフェース。 */
public interface TextSubmitApi {
    Object submitText(@NotNull String text,
            @NotNull Continuation<? super Unit> continuation)
            throws IOException;
}

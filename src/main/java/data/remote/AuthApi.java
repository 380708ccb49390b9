/*
 * Two suspend-style calls, authenticate and logout, that complete with Unit. Both declare
 * IOException, so any outcome other than success reaches Java callers as that exception.
 */
package data.remote;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 認証APIの公開インターフェース。 */
public interface AuthApi {
    /**
     * Takes the token as a non-null String.
     */
    Object authenticate(@NotNull String token, @NotNull Continuation<? super Unit> continuation) throws IOException;

    Object logout(@NotNull Continuation<? super Unit> continuation) throws IOException;
}

/*
 * Single coroutine-style call that completes with a boxed Integer.
 */
package data.remote;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 件数取得APIの公開インターフェース。 */
public interface CountApi {
    Object fetchCount(
            @NotNull Continuation<? super Integer> continuation);
}

/*
 * Two coroutine-style calls, one posting and one reading, each typed by its own response contents.
 * The returned Object is either the value or the suspension marker, with the value then delivered
 * through the continuation.
 */
package data.remote;

import java.io.IOException;

import jp.cyrinix.code.api.response.reward.GetAdChanceResponseContents;
import jp.cyrinix.code.api.response.reward.PostAdChanceResponseContents;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 広告チャンスAPIの公開インターフェース。 */
public interface AdChanceApi {
    /**
     * Declares AdChanceException alongside IOException, so Java callers must handle both checked
     * types.
     */
    Object postAdChance(
            @NotNull Continuation<? super PostAdChanceResponseContents> continuation)
            throws AdChanceException, IOException;

    Object getAdChance(
            @NotNull Continuation<? super GetAdChanceResponseContents> continuation);
}

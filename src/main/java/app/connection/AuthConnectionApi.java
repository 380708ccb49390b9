/*
 * Continuation-passing interface for an authentication connection. One call yields an
 * AuthUrlResponse, and the other sends a code and state pair and yields a PostResponse; both may
 * throw IOException.
 */
package app.connection;

import java.io.IOException;

import jp.cyrinix.code.api.response.PostResponse;
import jp.cyrinix.code.api.response.connections.AuthUrlResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

/**
 * Results arrive through the Continuation argument; the Object return follows the Kotlin
 * suspend-call convention.
 */
public interface AuthConnectionApi {

    /**
     * 認証用の URL を取得します。
     *
     * @return AuthUrlResponse
     */
    @Nullable
    public abstract Object getAuthUrl(@NotNull Continuation<? super AuthUrlResponse> continuation)
            throws IOException;

    /**
     * 接続をAPIに送信します。
     *
     * @param code 認証コード
     * @param state 状態
     * @return 処理結果
     */
    @Nullable
    public abstract Object postConnection(
            @NotNull String code, @NotNull String state, @NotNull Continuation<? super PostResponse> continuation)
            throws IOException;
}

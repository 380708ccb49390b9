package data.remote;

import java.io.IOException;

import jp.cyrinix.code.api.response.pointexchange.DAccountConnectionDisconnectResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** アカウント接続の公開インターフェース。 */
public interface AccountConnectionApi {
    /**
     * アカウント接続解除。
     */
    Object disconnectAccount(
            @NotNull Continuation<? super DAccountConnectionDisconnectResponse> continuation)
            throws IOException;
}

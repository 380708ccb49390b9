/*
 * Sends one WithdrawalRequest as a suspend call that yields Unit, so completion without an
 * IOException is the only success signal it exposes.
 */
package data.remote;

import java.io.IOException;

import jp.cyrinix.code.api.request.withdrawal.WithdrawalRequest;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WithdrawalService {

    Object requestWithdrawal(@NotNull WithdrawalRequest whereby, @NotNull Continuation<? super Unit> continuation) throws IOException;
}

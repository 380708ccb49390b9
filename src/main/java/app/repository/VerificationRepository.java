/*
 * Verification through suspend calls: verifyCode takes an int, fetchToken yields a String,
 * fetchRemainingAttempts yields an Integer and resendCode completes with Unit; only verifyCode and
 * fetchRemainingAttempts declare IOException.
 */
package app.repository;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VerificationRepository {
    Object fetchRemainingAttempts(@NotNull Continuation<? super Integer> continuation) throws IOException;
    Object fetchToken(@NotNull Continuation<? super String> continuation);
    Object resendCode(@NotNull Continuation<? super Unit> continuation);

    Object verifyCode(int code, @NotNull Continuation<? super Unit> continuation) throws IOException;
}

/*
 * Coroutine-style check of agreement status and a call that records agreement.
 */
package data.remote;

import java.io.IOException;

import jp.cyrinix.code.api.response.term.CheckAgreementResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 利用規約同意APIの公開インターフェース。
 */
public interface TermsAgreementApi {
    Object checkAgreement(@NotNull Continuation<? super CheckAgreementResponse> continuation);

    /**
     * Takes no arguments, completes with Unit, and declares IOException. The check declares
     * nothing.
     */
    Object agreeToTerms(@NotNull Continuation<? super Unit> continuation) throws IOException;
}

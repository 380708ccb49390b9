/*
 * Terms agreement as a TermOfServiceAgreement Flow from get, a suspend agree call, and a suspend
 * status load that may throw IOException.
 */
package app.repository;

import java.io.IOException;

import jp.cyrinix.code.model.term.TermOfServiceAgreement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TermsRepository {
    Object agreeToTerms(@NotNull Continuation<? super Unit> continuation);

    Object loadAgreementStatusIfNeeded(@NotNull Continuation<? super Unit> continuation) throws IOException;

    @NotNull
    kotlinx.coroutines.flow.Flow<TermOfServiceAgreement> get();
}

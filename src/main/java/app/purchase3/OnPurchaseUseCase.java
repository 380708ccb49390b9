/*
 * Declares a Kotlin-style suspending call that decodes encoded metadata, optionally checking the
 * owner, and returns a DecodeResult or throws IOException.
 */
package app.purchase3;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnPurchaseUseCase {

    @Nullable
    public abstract Object onPurchase(@NotNull String encodedMetadata, boolean shouldVerifyOwner, @NotNull Continuation<? super DecodeResult> continuation) throws IOException;
}

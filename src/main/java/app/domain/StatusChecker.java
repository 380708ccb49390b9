/*
 * Suspend function in Java form taking one boolean and completing with a ConfirmDialogResult.
 */
package app.domain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface StatusChecker {

	@Nullable
	Object checkStatus(boolean flag, @NotNull Continuation<? super ConfirmDialogResult> continuation);
}

/*
 * Suspend function in Java form taking a boolean and a YMD that may be null, completing with a
 * DatePickerResult.
 */
package app.domain;

import jp.cyrinix.code.model.YMD;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface YmdLoader {

	@Nullable
	Object loadByDate(boolean flag, @Nullable YMD initialDate, @NotNull Continuation<? super DatePickerResult> continuation);
}

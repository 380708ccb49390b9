/*
 * Kotlin suspend function in Java form: the call returns either the list of ForceSatisfy or a
 * suspension marker, with the list then delivered through the continuation.
 */
package app.domain;

import java.util.List;

import jp.cyrinix.code.model.barcode.ForceSatisfy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface ForceSatisfyFetcher {

	@Nullable
	Object fetchForceSatisfy(@NotNull Continuation<? super List<ForceSatisfy>> continuation);
}

/*
 * Suspend-style source of items that takes no arguments and completes with one result object.
 */
package app.data.api;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemProvider {
    @NotNull
    Object getItems(@NotNull Continuation<? super PointExchangeWaonV2OnInitBirthDayUseCaseResult> continuation);
}

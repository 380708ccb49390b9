/*
 * Declares a suspending execute whose only outcomes are Unit or a failure, either returned
 * directly or delivered through the Kotlin continuation.
 */
package app.category.setting;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface CategorySettingFetchUseCase {

  @Nullable
  Object execute(@NotNull Continuation<? super Unit> continuation);
}

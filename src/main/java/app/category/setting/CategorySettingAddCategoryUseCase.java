/*
 * Declares one suspending call in Kotlin's compiled form: execute returns a
 * CategorySettingOnAddCategoryUseCaseResult directly, or the suspension marker and delivers the
 * result through the continuation later.
 */
package app.category.setting;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface CategorySettingAddCategoryUseCase {

  @Nullable
  Object execute(
      @NotNull Continuation<? super CategorySettingOnAddCategoryUseCaseResult> continuation);
}

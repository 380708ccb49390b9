/*
 * Declares a suspending call that, once it completes, hands back a Flow of
 * CategorySettingOnCreateUseCaseResult values rather than one result, so callers must still
 * collect that flow to see any value.
 */
package app.category.setting;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public interface CategorySettingLoader {

  @Nullable
  Object loadCategories(
      @NotNull Continuation<? super Flow<CategorySettingOnCreateUseCaseResult>> continuation);
}

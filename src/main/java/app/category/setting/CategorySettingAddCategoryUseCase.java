package app.category.setting;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ph.f;

/**
 * Declared return type is a nullable Object, so callers must cast or check it.
 */
public interface CategorySettingAddCategoryUseCase {

  @Nullable
  Object execute(
      @NotNull f<? super CategorySettingOnAddCategoryUseCaseResult> continuation);
}

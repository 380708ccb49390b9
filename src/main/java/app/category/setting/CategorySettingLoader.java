package app.category.setting;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import Mh.h_2;
import ph.f;

/**
 * Declared return type is a nullable Object, so callers must cast or check it.
 */
public interface CategorySettingLoader {

  @Nullable
  Object loadCategories(
      @NotNull f<? super h_2<CategorySettingOnCreateUseCaseResult>> continuation);
}

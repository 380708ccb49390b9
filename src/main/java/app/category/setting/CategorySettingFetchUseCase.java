package app.category.setting;

import kh.K_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ph.f;

/**
 * Declared return type is a nullable Object, so callers must cast or check it.
 */
public interface CategorySettingFetchUseCase {

  @Nullable
  Object execute(@NotNull f<? super K_2> continuation);
}

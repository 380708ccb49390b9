/*
 * Declares a suspending reorder that takes the whole list of CategorySettingReorderData items and
 * completes with Unit, and its declared IOException can be thrown straight from the call rather
 * than only through the continuation.
 */
package app.category.setting;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.model.categorysetting.CategorySettingReorderData;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface CategorySettingReorderUseCase {

  @Nullable
  Object reorderCategories(
      @NotNull List<CategorySettingReorderData> items, @NotNull Continuation<? super Unit> continuation) throws IOException;
}

/*
 * Immutable value holding one int count, the result type that
 * CategorySettingAddCategoryUseCase.execute completes with.
 */
package app.category.setting;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategorySettingOnAddCategoryUseCaseResult {
  public final int userCategoryCount;

  public CategorySettingOnAddCategoryUseCaseResult(int userCategoryCount) {
    this.userCategoryCount = userCategoryCount;
  }

  public final int getUserCategoryCount() {
    return this.userCategoryCount;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof CategorySettingOnAddCategoryUseCaseResult)) {
      return false;
    } else {
      CategorySettingOnAddCategoryUseCaseResult other = (CategorySettingOnAddCategoryUseCaseResult) o;
      return this.userCategoryCount == other.userCategoryCount;
    }
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(this.userCategoryCount);
  }

  @NotNull
  @Override
  public String toString() {
    return "CategorySettingOnAddCategoryUseCaseResult(userCategoryCount=" + this.userCategoryCount + ")";
  }
}
